/*
 * Turns a requested view model class into a call to one getter on the application component.
 * create tests the listed classes in a fixed order and returns the result of the first getter
 * whose class passes the test. The component is the only state, and every call delegates to it.
 * Besides view models, the chain also serves several billing services and a payment helper through
 * the same lookup.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import activities.ActivityDetailViewModel;
import activities.VisitsViewModel;
import app.billing.CardService;
import app.billing.CustomerService;
import app.billing.NotificationService;
import app.billing.PurchaseVisitPassViewModel;
import app.billing.SessionService;
import app.billing.StoreService;
import app.booking.AnimationViewModel;
import app.booking.ClassBookingViewModel2;
import app.booking.FeatureOverviewViewModel;
import app.booking.ScheduleViewModel;
import app.booking.SessionViewModel;
import app.di.ApplicationComponent;
import app.timetable2.ClassDetailViewModel;
import app.timetable2.FitnessClassesViewModel;
import app.timetable2.SessionBookingsViewModel;
import app.timetable2.TimetableViewModel;
import helpers.PaymentHelper;

/**
 * The graph's view-model factory: each view model comes new from the component, with its members
 * injected.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Set once in the constructor and used by every create call; the factory makes no objects of
     * its own.
     */
    private final ApplicationComponent component;

    public ViewModelFactory(ApplicationComponent component) {
        this.component = component;
    }

    /**
     * First match wins, as in the sign-in factory. Unknown classes throw.
     */
    @Override
    public ViewModel create(Class modelClass) {
        // The test runs the opposite way to an instanceof check: it passes when modelClass is the
        // listed class or a supertype of it. For example, a request for Object.class stops at this
        // first branch and gets the timetable view model. If one listed class extended another,
        // the branch that comes first would take requests for the shared supertype, so reordering
        // the chain can change the results.
        if (modelClass.isAssignableFrom(TimetableViewModel.class)) {
            return component.getClassListViewModel();
        } else if (modelClass.isAssignableFrom(FitnessClassesViewModel.class)) {
            return component.getFitnessClassesViewModel();
        } else if (modelClass.isAssignableFrom(ClassDetailViewModel.class)) {
            return component.getClassDetailViewModel();
        } else if (modelClass.isAssignableFrom(SessionBookingsViewModel.class)) {
            return component.getSessionBookingsViewModel();
        } else if (modelClass.isAssignableFrom(ClassBookingViewModel2.class)) {
            // The getter name differs from the class tested here; the pairing is set by this line,
            // not by any naming rule.
            return component.getClassBookingViewModel();
        } else if (modelClass.isAssignableFrom(ScheduleViewModel.class)) {
            return component.getScheduleViewModel();
        } else if (modelClass.isAssignableFrom(SessionViewModel.class)) {
            return component.getSessionViewModel();
        } else if (modelClass.isAssignableFrom(FeatureOverviewViewModel.class)) {
            return component.getFeatureOverviewViewModel();
        } else if (modelClass.isAssignableFrom(AnimationViewModel.class)) {
            return component.getAnimationViewModel();
        } else if (modelClass.isAssignableFrom(NotificationService.class)) {
            // From here on the chain returns service objects; each is matched the same way as the
            // view models above.
            return component.getNotificationService();
        } else if (modelClass.isAssignableFrom(CustomerService.class)) {
            return component.getCustomerService();
        } else if (modelClass.isAssignableFrom(SessionService.class)) {
            return component.getSessionService();
        } else if (modelClass.isAssignableFrom(StoreService.class)) {
            return component.getStoreService();
        } else if (modelClass.isAssignableFrom(CardService.class)) {
            return component.getCardService();
        } else if (modelClass.isAssignableFrom(PurchaseVisitPassViewModel.class)) {
            return component.getPurchaseVisitPassViewModel();
        } else if (modelClass.isAssignableFrom(PaymentHelper.class)) {
            return component.getPaymentHelper();
        } else if (modelClass.isAssignableFrom(activities.ActivitiesViewModel.class)) {
            // ActivitiesViewModel is written with its package, while its neighbours are imported.
            return component.getActivitiesSummaryViewModel();
        } else if (modelClass.isAssignableFrom(VisitsViewModel.class)) {
            return component.getVisitsViewModel();
        } else if (modelClass.isAssignableFrom(ActivityDetailViewModel.class)) {
            return component.getActivityDetailViewModel();
        }
        // Reached only when no branch matches. The message does not include the requested class
        // name, so the caller's stack trace is the only way to tell which class failed.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
