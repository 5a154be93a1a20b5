/*
 * Static setters that write the two public repository fields of a BookingStatusViewModel, one
 * field per call.
 */
package app.booking;

import auth.AuthViewModel;
import dagger.MembersInjector;
import features.BranchRepository;

public abstract class BookingStatusViewModelInjector implements MembersInjector {
    /**
     * Writes the authRepository field.
     */
    public static void injectScheduleRepository(BookingStatusViewModel instance,
                                                AuthViewModel authRepository) {
        instance.authRepository = authRepository;
    }

    /**
     * Writes the branchRepository field.
     */
    public static void injectFeatureRepository(BookingStatusViewModel instance,
                                               BranchRepository branchRepository) {
        instance.branchRepository = branchRepository;
    }
}
