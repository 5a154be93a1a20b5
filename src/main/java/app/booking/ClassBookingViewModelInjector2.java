/*
 * Provides static setters that each fill one of ClassBookingViewModel2's five public dependency
 * fields by plain assignment, with no checks. All five must run before the view model touches a
 * repository, since its methods dereference these fields directly. Names and fields differ in two
 * cases: injectSessionManager sets analyticsEvents, and injectBookingRepository sets
 * branchRepository.
 */
package app.booking;

import auth.AuthViewModel;
import app.core.AnalyticsEvents;
import features.BranchRepository;
import features.FeaturesRepository;

import app.timetable.TimetableViewModel;

public abstract class ClassBookingViewModelInjector2 implements dagger.MembersInjector {
    public static void injectSessionManager(ClassBookingViewModel2 instance, AnalyticsEvents analyticsEvents) {
        instance.analyticsEvents = analyticsEvents;
    }

    public static void injectFeatureToggles(ClassBookingViewModel2 instance, FeaturesRepository featureToggles) {
        instance.featureToggles = featureToggles;
    }

    public static void injectAuthRepository(ClassBookingViewModel2 instance, AuthViewModel authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectBookingRepository(ClassBookingViewModel2 instance, BranchRepository branchRepository) {
        instance.branchRepository = branchRepository;
    }

    public static void injectClassRepository(ClassBookingViewModel2 instance, TimetableViewModel classRepository) {
        instance.classRepository = classRepository;
    }
}
