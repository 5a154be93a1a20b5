/*
 * Declares the graph's read-only entry points: nineteen getters that return view models, services
 * and a payment helper. The nested ComponentProvider lets code outside the graph ask for the
 * component; AppModule.provideViewModelFactory uses it to build the ViewModelFactory. Whether a
 * getter returns a shared or a fresh object depends on the implementation, not on this
 * declaration.
 */
package app.di;

import activities.ActivityDetailViewModel;
import app.booking.AnimationViewModel;
import app.billing.CardService;
import app.booking.FeatureOverviewViewModel;
import app.timetable2.FitnessClassesViewModel;
import app.billing.PurchaseVisitPassViewModel;
import app.billing.SessionService;
import app.timetable2.ClassDetailViewModel;
import app.billing.CustomerService;
import app.billing.NotificationService;
import helpers.PaymentHelper;
import app.booking.SessionViewModel;
import app.billing.StoreService;
import activities.VisitsViewModel;
import app.booking.ClassBookingViewModel2;
import app.booking.ScheduleViewModel;
import app.timetable2.SessionBookingsViewModel;

/**
 * Exposes services and view models from the graph.
 */
public interface ApplicationComponent {

    ActivityDetailViewModel getActivityDetailViewModel();

    activities.ActivitiesViewModel getActivitiesSummaryViewModel();

    VisitsViewModel getVisitsViewModel();

    SessionService getSessionService();

    StoreService getStoreService();

    app.timetable2.TimetableViewModel getClassListViewModel();

    ScheduleViewModel getScheduleViewModel();

    SessionViewModel getSessionViewModel();

    FitnessClassesViewModel getFitnessClassesViewModel();

    FeatureOverviewViewModel getFeatureOverviewViewModel();

    SessionBookingsViewModel getSessionBookingsViewModel();

    ClassBookingViewModel2 getClassBookingViewModel();

    ClassDetailViewModel getClassDetailViewModel();

    CustomerService getCustomerService();

    NotificationService getNotificationService();

    CardService getCardService();

    PurchaseVisitPassViewModel getPurchaseVisitPassViewModel();

    PaymentHelper getPaymentHelper();

    AnimationViewModel getAnimationViewModel();

    /**
     * Supplies the {@link ApplicationComponent}.
     */
    public interface ComponentProvider {
        /**
         * ViewModelFactoryFactory.get reaches this through its provider, casting the provider's
         * value to this type before each factory is built.
         */
        ApplicationComponent getComponent();
    }
}
