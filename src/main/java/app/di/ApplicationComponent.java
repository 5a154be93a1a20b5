package app.di;

import activities.ActivitiesViewModel;
import activities.ActivityDetailViewModel;
import app.booking.AnimationViewModel;
import activities.BillingService;
import app.booking.CardService;
import app.booking.FeatureOverviewViewModel;
import app.timetable2.FitnessClassesViewModel;
import app.booking.PurchaseVisitPassViewModel;
import app.booking.SessionService;
import app.payment.PaymentStore;
import app.timetable2.ClassDetailViewModel;
import app.services.CustomerService;
import app.services.NotificationService;
import app.services.PaymentHelper;
import app.booking.SessionViewModel;
import app.services.StoreService;
import activities.VisitsViewModel;
import app.booking.ClassBookingViewModel2;
import app.booking.ScheduleViewModel;
import app.timetable2.SessionBookingsViewModel;

/**
 * Exposes services and view models from the graph. Go by each return type, not the getter name, to
 * know what a method yields.
 */
public interface ApplicationComponent {

    ActivityDetailViewModel getOfferService();

    ActivitiesViewModel getSessionService();

    VisitsViewModel getCustomerService();

    SessionService getLoginService();

    StoreService getCardService();

    PaymentStore getStoreService();

    ScheduleViewModel getAuthenticationRepository();

    SessionViewModel getTransactionRepository();

    FitnessClassesViewModel getAccountService();

    FeatureOverviewViewModel getBookingRepository();

    SessionBookingsViewModel getPaymentService();

    ClassBookingViewModel2 getProfileRepository();

    ClassDetailViewModel getAccountStore();

    CustomerService getMembershipService();

    BillingService getNotificationService();

    NotificationService getSettingsService();

    CardService getBookingService();

    PurchaseVisitPassViewModel getReceiptService();

    PaymentHelper getPaymentHelper();

    AnimationViewModel getAccountRepository();

    /**
     * Supplies the {@link ApplicationComponent}.
     */
    public interface ComponentProvider {
        /**
         * Lets a dependency obtain the component through a provider instead of holding it
         * directly. ViewModelFactoryFactory unwraps this in get().
         */
        ApplicationComponent getComponent();
    }
}
