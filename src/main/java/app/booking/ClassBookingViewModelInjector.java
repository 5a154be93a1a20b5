/*
 * Static setters that write the four public repository fields of a ClassBookingViewModel, one
 * field per call. All four must run before the view model starts a booking action, since every
 * action reads classRepository and reserveClass also reads the member and booking repositories.
 */
package app.booking;

import auth.AuthViewModel;
import booking.BookingRepository;
import dagger.MembersInjector;
import features.BranchRepository;
import app.timetable.TimetableViewModel;

public abstract class ClassBookingViewModelInjector implements MembersInjector {
    public static void injectClassRepository(ClassBookingViewModel instance,
                                             TimetableViewModel classRepository) {
        // Source of all four result streams used by the booking actions.
        instance.classRepository = classRepository;
    }

    public static void injectBookingRepository(ClassBookingViewModel instance,
                                               BookingRepository bookingRepository) {
        // Used for calendar actions and cancel requests.
        instance.bookingRepository = bookingRepository;
    }

    public static void injectBranchRepository(ClassBookingViewModel instance,
                                              BranchRepository branchRepository) {
        // Read by getBranchName.
        instance.branchRepository = branchRepository;
    }

    public static void injectMemberRepository(ClassBookingViewModel instance,
                                              AuthViewModel memberRepository) {
        // Provides the selected member for calendar reservations.
        instance.memberRepository = memberRepository;
    }

}
