/*
 * Wires the app's object graph on top of Dagger's runtime helpers. AppComponent2.Builder takes an
 * AppModule and a DatabaseModule and builds ComponentImpl, whose initialize creates one
 * DoubleCheck provider per shared service, in an order where every provider exists before any
 * factory that takes it. ComponentImpl injects the App and a set of view models directly, and
 * hands out per-screen builders through two class-keyed maps; each builder makes a short-lived
 * injector that copies shared services onto one activity or fragment. SubcomponentImpl, reached
 * only through the view-model factory, creates new view models and services and fills their
 * members from the same cached providers.
 */
package app.di;

import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import activities.ActivitiesViewModelProvider;
import activities.ActivitiesViewModelInjector;
import activities.ActivityDetailViewModel;
import activities.ActivityDetailViewModelProvider;
import activities.ActivityDetailViewModelInjector;
import activities.VisitsViewModel;
import activities.VisitsViewModelProvider;
import activities.VisitsViewModelInjector;
import app.accounts.AccountsViewModel;
import app.accounts.AccountsViewModelFactory;
import app.accountsbindings.MembershipDetailsSubcomponent;
import app.accountsbindings.MembershipNewHoldSubcomponent;
import app.accountsbindings.OverduePaymentSubcomponent;
import app.accountsbindings.PurchaseVisitPassSubcomponent;
import app.accountsbindings.UpdateBankAccountSubcomponent;
import app.accountsbindings.UpdateCreditCardSubcomponent;
import app.accountsbindings.VisitPassesSubcomponent;
import app.activities.ActivitiesViewModel;
import app.activities.ActivitiesViewModelFactory;
import app.activitiesbindings.GoalsSubcomponent;
import app.activitiesbindings.SummarySubcomponent;
import app.activitiesbindings.TabSubcomponent;
import app.authbindings.LoginSubcomponent;
import app.authbindings.MemberSelectionSubcomponent;
import app.authbindings.NoPasswordSubcomponent;
import app.authbindings.SetPasswordSubcomponent;
import app.authbindings.SplashSubcomponent;
import app.authbindings.VerifyCodeSubcomponent;
import app.authentication.AuthModule;
import app.authentication.AuthViewModelProvider;
import app.authentication.FeatureManagersInjector;
import app.base.AnimationViewPagerFragmentMembersInjector;
import app.base.BaseActivityMembersInjector;
import app.base.FeatureOverviewMembersInjector;
import app.billing.CardService;
import app.billing.CardServiceFactory;
import app.billing.CardServiceMembersInjector;
import app.billing.CustomerService;
import app.billing.CustomerServiceFactory;
import app.billing.CustomerServiceMembersInjector;
import app.billing.NotificationService;
import app.billing.NotificationServiceFactory;
import app.billing.NotificationServiceMembersInjector;
import app.billing.PurchaseVisitPassViewModel;
import app.billing.PurchaseVisitPassViewModelFactory;
import app.billing.PurchaseVisitPassViewModelMembersInjector;
import app.billing.SessionService;
import app.billing.SessionServiceFactory;
import app.billing.SessionServiceMembersInjector;
import app.billing.StoreService;
import app.billing.StoreServiceFactory;
import app.billing.StoreServiceMembersInjector;
import app.booking.AnimationViewModel;
import app.booking.BookingStatusViewModel;
import app.booking.BookingStatusViewModelInjector;
import app.booking.ClassBookingViewModel2;
import app.booking.ClassBookingViewModelFactory;
import app.booking.ClassBookingViewModelInjector2;
import app.booking.FeatureOverviewViewModel;
import app.booking.FeatureOverviewViewModelFactory;
import app.booking.FeatureOverviewViewModelInjector;
import app.booking.ClassBookingViewModelInjector;
import app.timetable2.FitnessClassesInjector;
import app.booking.ScheduleViewModel;
import app.booking.ScheduleViewModelFactory;
import app.booking.ScheduleViewModelInjector;
import app.booking.SessionViewModel;
import app.booking.SessionViewModelFactory;
import app.booking.SessionViewModelInjector;
import app.commonbindings.AboutSubcomponent;
import app.commonbindings.BranchInfoSubcomponent;
import app.commonbindings.DeepLinkSubcomponent;
import app.commonbindings.FeatureOverviewSubcomponent;
import app.commonbindings.TermsSubcomponent;
import app.commonbindings.WhatsNewSubcomponent;
import app.core.AnalyticsEvents;
import app.core.CalendarPermissions;
import app.core.CalendarPermissionsProvider;
import booking.BookingRepository;
import booking.BookingRepositoryFactory;
import features.BranchRepository;
import features.BranchRepositoryFactory;
import features.FeatureOverviewManager;
import features.FeatureOverviewManagerFactory;
import features.FeaturesRepository;
import features.FeaturesRepositoryFactory;
import features.TermsAndConditionsManager;
import features.TermsAndConditionsManagerFactory;
import features.WhatsNewManager;
import features.WhatsNewManagerFactory;
import app.goals.GoalsActivityMembersInjector;
import app.ringprogress.RingFragment;
import app.ringprogress.RingFragmentInjector;
import activities.ActivitiesFragment;
import app.goals.TabFragmentMembersInjector;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import app.mainbindings.BranchSelectionSubcomponent;
import app.mainbindings.ExternalLinksSubcomponent;
import app.mainbindings.HolderSubcomponent;
import app.mainbindings.MainSubcomponent;
import app.mainbindings.NewsSubcomponent;
import app.mainbindings.ProfileSubcomponent;
import app.mainbindings.ScheduleSubcomponent;
import app.mainbindings.SettingsSubcomponent;
import app.mainui.ExternalLinksActivityMembersInjector;
import settings.PreferencesFragment;
import app.mainui.HolderActivityMembersInjector;
import app.mainui.SettingsActivityMembersInjector;
import memberships.MembershipsFragment;
import memberships.MembershipsFragmentInjector;
import app.news.NewsFragmentMembersInjector;
import app.password.NoPasswordActivityMembersInjector;
import helpers.PaymentFormHelper;
import app.payments.PaymentFormHelperMembersInjector;
import helpers.PaymentHelper;
import app.payments.PaymentHelperFactory;
import app.payments.PaymentHelperMembersInjector;
import app.schedulebindings.ClassDetailsSubcomponent;
import app.schedulebindings.MyBookingSubcomponent;
import app.timetable.SessionStoreFactory;
import app.timetable.TimetableViewModel;
import app.timetable.TimetableViewModelFactory;
import app.timetable2.ClassDetailViewModel;
import app.timetable2.ClassDetailViewModelFactory;
import app.timetable2.TimetableAnalyticsInjector;
import app.timetable2.FitnessClassesViewModel;
import app.timetable2.FitnessClassesViewModelFactory;
import app.timetable2.SessionBookingsInjector;
import app.timetable2.SessionBookingsViewModel;
import app.timetable2.SessionBookingsViewModelFactory;
import purchase.PurchaseDialogHelper;
import auth.AuthViewModel;
import auth.AuthViewModel_Factory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import fitness.google.GoogleFitHelper;
import fitness.google.GoogleFitHelperFactory;
import java.util.Collections;
import java.util.Map;
import nz.co.torlalio.App;
import nz.co.torlalio.AppMembersInjector;
import nz.co.torlalio.accounts.ui.MembershipDetailsActivity;
import nz.co.torlalio.accounts.ui.MembershipDetailsMembersInjector;
import nz.co.torlalio.accounts.ui.MembershipNewHoldActivity;
import nz.co.torlalio.accounts.ui.MembershipNewHoldMembersInjector;
import nz.co.torlalio.accounts.ui.OverduePaymentActivity;
import nz.co.torlalio.accounts.ui.OverduePaymentMembersInjector;
import nz.co.torlalio.accounts.ui.PurchaseVisitPassActivity;
import nz.co.torlalio.accounts.ui.PurchaseVisitPassMembersInjector;
import nz.co.torlalio.accounts.ui.UpdatePaymentMethodBankAccountActivity;
import nz.co.torlalio.accounts.ui.UpdatePaymentMethodBankAccountMembersInjector;
import nz.co.torlalio.accounts.ui.UpdatePaymentMethodCreditCardActivity;
import nz.co.torlalio.accounts.ui.UpdatePaymentMethodCreditCardMembersInjector;
import nz.co.torlalio.accounts.ui.VisitPassesActivity;
import nz.co.torlalio.accounts.ui.VisitPassesMembersInjector;
import nz.co.torlalio.activities.ui.GoalsActivity;
import nz.co.torlalio.authentication.ui.LoginActivity;
import nz.co.torlalio.authentication.ui.LoginActivityMembersInjector;
import nz.co.torlalio.authentication.ui.MemberSelectionActivity;
import nz.co.torlalio.authentication.ui.MemberSelectionActivityMembersInjector;
import nz.co.torlalio.authentication.ui.NoPasswordActivity;
import nz.co.torlalio.authentication.ui.SetPasswordActivity;
import nz.co.torlalio.authentication.ui.SetPasswordActivityMembersInjector;
import nz.co.torlalio.authentication.ui.SplashActivity;
import nz.co.torlalio.authentication.ui.SplashActivityMembersInjector;
import nz.co.torlalio.authentication.ui.VerifyCodeActivity;
import nz.co.torlalio.authentication.ui.VerifyCodeActivityMembersInjector;
import nz.co.torlalio.authentication.viewmodel.BranchViewModel;
import nz.co.torlalio.authentication.viewmodel.BranchViewModelInjector;
import nz.co.torlalio.authentication.viewmodel.EmailLoginViewModel;
import nz.co.torlalio.authentication.viewmodel.EmailLoginViewModelInjector;
import nz.co.torlalio.authentication.viewmodel.MainViewModel;
import nz.co.torlalio.authentication.viewmodel.MainViewModelInjector;
import nz.co.torlalio.authentication.viewmodel.PasswordChangeViewModel;
import nz.co.torlalio.authentication.viewmodel.PasswordChangeViewModelInjector;
import nz.co.torlalio.authentication.viewmodel.SignInViewModel;
import nz.co.torlalio.authentication.viewmodel.SignInViewModelInjector;
import nz.co.torlalio.authentication.viewmodel.VerificationViewModel;
import nz.co.torlalio.authentication.viewmodel.VerificationViewModelInjector;
import nz.co.torlalio.authentication.viewmodel.ViewModelFactory;
import nz.co.torlalio.common.TSGSharedPreferences;
import nz.co.torlalio.common.ui.AnimationViewPagerFragment;
import nz.co.torlalio.common.ui.BranchInfoActivity;
import nz.co.torlalio.common.ui.BranchInfoActivityInjector;
import nz.co.torlalio.common.ui.DeepLinkActivity;
import nz.co.torlalio.common.ui.DeepLinkActivityInjector;
import nz.co.torlalio.common.ui.FeatureOverviewActivity;
import nz.co.torlalio.common.ui.TermsAndConditionsActivity;
import nz.co.torlalio.common.ui.TermsAndConditionsActivityInjector;
import nz.co.torlalio.common.ui.WhatsNewActivity;
import nz.co.torlalio.common.ui.WhatsNewActivityInjector;
import nz.co.torlalio.main.ui.BranchSelectionActivity;
import nz.co.torlalio.main.ui.BranchSelectionInjector;
import nz.co.torlalio.main.ui.ExternalLinksActivity;
import nz.co.torlalio.main.ui.MainActivity;
import nz.co.torlalio.main.ui.MainActivityInjector;
import nz.co.torlalio.main.ui.SettingsActivity;
import nz.co.torlalio.schedule.ui.ClassDetailsActivity;
import nz.co.torlalio.schedule.ui.ClassDetailsActivityInjector;
import nz.co.torlalio.schedule.ui.MyBookingFragment;
import nz.co.torlalio.schedule.ui.MyBookingFragmentInjector;
import nz.co.torlalio.schedule.ui.ScheduleFragmentInjector;
import nz.co.torlalio.schedule.ui.TimetableFragment;

/**
 * Holds only the static builder() entry point. All component state lives in the nested
 * ComponentImpl that Builder.build() creates, so nothing here is shared between two separately
 * built components.
 */
public abstract class AppComponent2 {
    /**
     * Each call returns a fresh Builder with both modules unset. The caller must call appModule
     * and networkModule before build(), or build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the two modules that ComponentImpl.initialize needs. Either setter can be called
     * again to replace its module, and the last value wins. Nothing else is configurable: every
     * other dependency is derived from these two modules inside initialize.
     */
    public static final class Builder {
        /**
         * Source of the context, preferences, apiClient, toast and view-model factory providers in
         * initialize. Five of the root providers read it directly; every other provider derives
         * from them or from the DatabaseModule.
         */
        private AppModule appModule;
        /**
         * Feeds only DatabaseProviderFactory in initialize. Its value reaches injected objects
         * solely through sessionTrackerProvider and then dialogProvider, whose value activities
         * read as BookingRepository.
         */
        private DatabaseModule networkModule;

        private Builder() {}

        /**
         * Rejects null at once with NullPointerException from checkNotNull, so a missing module is
         * reported at the setter call rather than later inside a factory. Returns this so calls
         * can be chained.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Same null rule as appModule. The module passed here ends up only in
         * networkModuleProvider, the first link of the chain that produces dialogProvider's value.
         */
        public Builder networkModule(DatabaseModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the missing module class if
         * either setter was skipped, so a half-built component never reaches initialize. Every
         * call creates a new ComponentImpl with its own DoubleCheck providers, so nothing cached
         * by one build is seen by another. The result is typed as ViewModelInjectionComponent,
         * which exposes the inject methods and injectApp.
         */
        public ViewModelInjectionComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(networkModule, DatabaseModule.class);
            return new ComponentImpl(appModule, networkModule);
        }
    }

    /**
     * The root container. Its fields fall into two groups: builder-factory providers that produce
     * a new screen builder on every get(), and service providers wrapped in DoubleCheck so each
     * service is built once, on first use, and then shared by every injector and view model of
     * this component. All fields are assigned in the constructor through initialize and not
     * reassigned afterwards in the shown code.
     */
    private static final class ComponentImpl implements ViewModelInjectionComponent {
        /**
         * Points at this same instance. getComponent returns it, and both the builder providers in
         * initialize and subcomponentFactoryProvider hand it to the objects they create, so all of
         * them read the same provider fields.
         */
        private final ComponentImpl self = this;
        /**
         * These 32 fields hold the builder factories behind the two class-keyed maps: the 26 from
         * here to goalsInjectorFactory go into activityInjectors, and the six from
         * splashInjectorFactory to memberSelectionInjectorFactory go into authActivityInjectors.
         * They use raw Provider types, so type safety rests on the casts in the map-building
         * methods and on the builder interfaces.
         */
        private Provider branchSelectionInjectorFactory;
        private Provider scheduleInjectorFactory;
        private Provider profileInjectorFactory;
        /**
         * Keyed under booking.MyBookingFragment. That is a different class from the schedule
         * MyBookingFragment, which myBookingInjectorFactory serves, so both keys coexist in
         * activityInjectors.
         */
        private Provider newsInjectorFactory;
        /**
         * Keyed under MainActivity. Its injector is the only screen injector here that also hands
         * its activity a DispatchingAndroidInjector built over activityInjectors.
         */
        private Provider mainInjectorFactory;
        private Provider settingsInjectorFactory;
        /**
         * Keyed under PreferencesFragment in activityInjectors; get() returns a
         * HolderInjectorBuilder, whose injector sets only GoogleFitHelper and analytics.
         */
        private Provider holderInjectorFactory;
        private Provider externalLinksInjectorFactory;
        private Provider deepLinkInjectorFactory;
        private Provider branchInfoInjectorFactory;
        private Provider termsInjectorFactory;
        private Provider whatsNewInjectorFactory;
        private Provider featureOverviewInjectorFactory;
        /**
         * Keyed under AnimationViewPagerFragment; its injector sets one member, the shared
         * view-model factory.
         */
        private Provider aboutInjectorFactory;
        private Provider classDetailsInjectorFactory;
        private Provider myBookingInjectorFactory;
        private Provider membershipDetailsInjectorFactory;
        private Provider membershipNewHoldInjectorFactory;
        private Provider visitPassesInjectorFactory;
        private Provider purchaseVisitPassInjectorFactory;
        private Provider updateCreditCardInjectorFactory;
        private Provider updateBankAccountInjectorFactory;
        private Provider overduePaymentInjectorFactory;
        /**
         * Keyed under ActivitiesFragment; get() returns a TabInjectorBuilder.
         */
        private Provider tabInjectorFactory;
        /**
         * Keyed under RingFragment; get() returns a SummaryInjectorBuilder, whose injector is the
         * one fragment injector that takes TSGSharedPreferences.
         */
        private Provider summaryInjectorFactory;
        private Provider goalsInjectorFactory;
        /**
         * First of the six authentication factories. Their builders are finished through module()
         * and build() rather than create(Object), and App receives them through
         * authActivityInjectors instead of the dispatching injector.
         */
        private Provider splashInjectorFactory;
        private Provider loginInjectorFactory;
        private Provider noPasswordInjectorFactory;
        private Provider verifyCodeInjectorFactory;
        private Provider setPasswordInjectorFactory;
        private Provider memberSelectionInjectorFactory;

        /**
         * Built once from AppModule by AppProviderFactory. Every reader casts its value to App,
         * and a value of another type would fail there with ClassCastException. It is passed to
         * most SubcomponentImpl factory calls and to every createAuthViewModel. Eleven providers
         * in initialize take it as input.
         */
        private Provider contextProvider;

        /**
         * Its value is read as TSGSharedPreferences. Activity injectors hand it over through the
         * base injector, and some a second time through it.
         */
        private Provider preferencesProvider;

        /**
         * Built by BillingClientFactory from AppModule, yet every injection site in this component
         * casts its value to AnalyticsEvents. Beyond direct injection it also feeds
         * sessionProvider, cacheProvider and userProvider, so it must be assigned before all
         * three.
         */
        private Provider apiClientProvider;

        /**
         * Cached AuthViewModel built from context, preferences and apiClient. It feeds six other
         * providers in initialize (cache, profileRepository, accountRepository, paymentRepository,
         * timetableViewModel and scheduleRepository) and is injected into the App and most view
         * models, so its first get() can come from any of them.
         */
        private Provider sessionProvider;

        /**
         * Read as BranchRepository; built from context, session, preferences and apiClient. The
         * profileRepository, accountRepository and timetableViewModel providers take it, so it
         * must be assigned before them in initialize.
         */
        private Provider cacheProvider;

        /**
         * Read as FeaturesRepository; built from cacheProvider and sessionProvider.
         * memberRepositoryProvider, bookingRepositoryProvider and paymentRepositoryProvider all
         * take it, which is why it is assigned right after cacheProvider.
         */
        private Provider profileRepositoryProvider;

        /**
         * Read as WhatsNewManager; built from context, preferences and profileRepositoryProvider.
         * It is the first half of the feature-manager pair that several view models receive
         * through FeatureManagersInjector.
         */
        private Provider memberRepositoryProvider;

        /**
         * Read as FeatureOverviewManager; built from context, profileRepositoryProvider and
         * memberRepositoryProvider. It is the second half of the feature-manager pair and the only
         * member FeatureOverviewViewModel receives.
         */
        private Provider bookingRepositoryProvider;

        /**
         * Read as AccountsViewModel; built from context, preferences, session and cache. Each
         * billing service, PurchaseVisitPassViewModel and MainViewModel receive this one cached
         * instance.
         */
        private Provider accountRepositoryProvider;

        /**
         * Read as app.activities.ActivitiesViewModel; built from context, session and
         * profileRepository. MainViewModel and the three view models in the activities package
         * receive it.
         */
        private Provider paymentRepositoryProvider;

        /**
         * Read as app.timetable.TimetableViewModel and exposed through getNavigatorProvider. The
         * class-booking view models and SessionBookingsViewModel take it as their class
         * repository.
         */
        private Provider timetableViewModelProvider;

        /**
         * Cached wrapper around DatabaseProviderFactory; sessionTrackerProvider is its only reader
         * in the shown code.
         */
        private Provider networkModuleProvider;

        /**
         * Built by SessionStoreFactory from networkModuleProvider; dialogProvider is its only
         * reader, so this is the middle link between the DatabaseModule and the BookingRepository.
         */
        private Provider sessionTrackerProvider;

        /**
         * Its value is read as BookingRepository. Every activity receives it through
         * BaseActivityMembersInjector.
         */
        private Provider dialogProvider;

        /**
         * Read as TermsAndConditionsManager; built from context and session. SessionViewModel is
         * the only object that receives it, through getScheduleRepositoryProvider.
         */
        private Provider scheduleRepositoryProvider;

        /**
         * Read as android.widget.Toast and built from AppModule. Because of DoubleCheck, every
         * screen that takes a toast receives the same cached object.
         */
        private Provider toastProvider;

        /**
         * Deliberately not wrapped in DoubleCheck: each get() returns a new SubcomponentBuilder,
         * and that builder's getComponent() in turn returns a new SubcomponentImpl.
         */
        private Provider subcomponentFactoryProvider;

        /**
         * Read as ViewModelProvider.Factory; built from AppModule and subcomponentFactoryProvider,
         * which is the only path in this code from the component to SubcomponentImpl's getters.
         * Fragments and most activities receive this one cached factory; the others get a
         * per-injection factory from their own AuthModule, and SettingsActivity gets none.
         */
        private Provider viewModelFactoryProvider;

        /**
         * Read as CalendarPermissions and built from apiClientProvider. TimetableFragment,
         * ClassDetailsActivity and the schedule MyBookingFragment receive it.
         */
        private Provider userProvider;

        /**
         * Read as GoogleFitHelper and built from context and preferences. Six screens receive it:
         * TimetableFragment, MainActivity, PreferencesFragment, ClassDetailsActivity, the schedule
         * MyBookingFragment and ActivitiesFragment.
         */
        private Provider eventBusProvider;

        /**
         * All wiring happens in this constructor, so a ComponentImpl is complete when build()
         * returns. DoubleCheck defers each service's creation to its first get(), so the services
         * themselves are built later, when an injector or getter first asks.
         */
        private ComponentImpl(AppModule appModule, DatabaseModule networkModule) {

            initialize(appModule, networkModule);
        }

        /**
         * The static accessors from here on let the nested injector classes read this component's
         * provider fields. Each returns the provider itself rather than its value, so callers call
         * get() and receive the cached instance, creating it on first use.
         */
        static Provider getViewModelFactoryProvider(ComponentImpl component) {
            return component.viewModelFactoryProvider;
        }

        /**
         * Returns timetableViewModelProvider; every caller casts its value to
         * app.timetable.TimetableViewModel.
         */
        static Provider getNavigatorProvider(ComponentImpl component) {
            return component.timetableViewModelProvider;
        }

        /**
         * Its only caller is SessionViewModel's injector, which casts the value to
         * TermsAndConditionsManager.
         */
        static Provider getScheduleRepositoryProvider(ComponentImpl component) {
            return component.scheduleRepositoryProvider;
        }

        /**
         * Returns the WhatsNewManager provider; SubcomponentImpl reads it for the feature-manager
         * pair and for ScheduleViewModel.
         */
        static Provider getMemberRepositoryProvider(ComponentImpl component) {
            return component.memberRepositoryProvider;
        }

        /**
         * Builds a new DispatchingAndroidInjector, with a new 26-entry map, on every call rather
         * than reusing one. MainActivity's injector calls it once for each MainActivity it
         * injects.
         */
        static DispatchingAndroidInjector getDispatchingInjector(ComponentImpl component) {
            return component.createDispatchingInjector();
        }

        /**
         * Pairs the class-keyed map of builder factories with an empty second map, so lookups
         * succeed only for the classes listed in activityInjectors. The six authentication
         * activities are absent from it; App receives their builder factories separately.
         */
        private DispatchingAndroidInjector createDispatchingInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(activityInjectors(), Collections.emptyMap());
        }

        /**
         * Order matters in this method: each factory's create() receives the current value of the
         * provider fields passed to it, so a field still unset would be passed as null. The
         * anonymous builder providers and subcomponentFactoryProvider only read ComponentImpl.this
         * when called, so they can come first. The service providers follow in dependency order,
         * roots first.
         */
        private void initialize(final AppModule appModule, final DatabaseModule networkModule) {
            // Each builder provider below builds a new builder on every get(), holding only this
            // component. Every injection therefore starts from a fresh builder and a fresh
            // injector, while the services those injectors copy come from the shared DoubleCheck
            // providers.
            this.branchSelectionInjectorFactory = new Provider() {
                @Override
                public BranchSelectionSubcomponent.Builder get() {
                    return new BranchSelectionInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.scheduleInjectorFactory = new Provider() {
                @Override
                public ScheduleSubcomponent.Builder get() {
                    return new ScheduleInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.profileInjectorFactory = new Provider() {
                @Override
                public ProfileSubcomponent.Builder get() {
                    return new ProfileInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.newsInjectorFactory = new Provider() {
                @Override
                public NewsSubcomponent.Builder get() {
                    return new NewsInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.mainInjectorFactory = new Provider() {
                @Override
                public MainSubcomponent.Builder get() {
                    return new MainInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.settingsInjectorFactory = new Provider() {
                @Override
                public SettingsSubcomponent.Builder get() {
                    return new SettingsInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.holderInjectorFactory = new Provider() {
                @Override
                public HolderSubcomponent.Builder get() {
                    return new HolderInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.externalLinksInjectorFactory = new Provider() {
                @Override
                public ExternalLinksSubcomponent.Builder get() {
                    return new ExternalLinksInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.deepLinkInjectorFactory = new Provider() {
                @Override
                public DeepLinkSubcomponent.Builder get() {
                    return new DeepLinkInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.branchInfoInjectorFactory = new Provider() {
                @Override
                public BranchInfoSubcomponent.Builder get() {
                    return new BranchInfoInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.termsInjectorFactory = new Provider() {
                @Override
                public TermsSubcomponent.Builder get() {
                    return new TermsInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.whatsNewInjectorFactory = new Provider() {
                @Override
                public WhatsNewSubcomponent.Builder get() {
                    return new WhatsNewInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.featureOverviewInjectorFactory = new Provider() {
                @Override
                public FeatureOverviewSubcomponent.Builder get() {
                    return new FeatureOverviewInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.aboutInjectorFactory = new Provider() {
                @Override
                public AboutSubcomponent.Builder get() {
                    return new AboutInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.classDetailsInjectorFactory = new Provider() {
                @Override
                public ClassDetailsSubcomponent.Builder get() {
                    return new ClassDetailsInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.myBookingInjectorFactory = new Provider() {
                @Override
                public MyBookingSubcomponent.Builder get() {
                    return new MyBookingInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.membershipDetailsInjectorFactory = new Provider() {
                @Override
                public MembershipDetailsSubcomponent.Builder get() {
                    return new MembershipDetailsInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.membershipNewHoldInjectorFactory = new Provider() {
                @Override
                public MembershipNewHoldSubcomponent.Builder get() {
                    return new MembershipNewHoldInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.visitPassesInjectorFactory = new Provider() {
                @Override
                public VisitPassesSubcomponent.Builder get() {
                    return new VisitPassesInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.purchaseVisitPassInjectorFactory = new Provider() {
                @Override
                public PurchaseVisitPassSubcomponent.Builder get() {
                    return new PurchaseVisitPassInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.updateCreditCardInjectorFactory = new Provider() {
                @Override
                public UpdateCreditCardSubcomponent.Builder get() {
                    return new UpdateCreditCardInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.updateBankAccountInjectorFactory = new Provider() {
                @Override
                public UpdateBankAccountSubcomponent.Builder get() {
                    return new UpdateBankAccountInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.overduePaymentInjectorFactory = new Provider() {
                @Override
                public OverduePaymentSubcomponent.Builder get() {
                    return new OverduePaymentInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.tabInjectorFactory = new Provider() {
                @Override
                public TabSubcomponent.Builder get() {
                    return new TabInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.summaryInjectorFactory = new Provider() {
                @Override
                public SummarySubcomponent.Builder get() {
                    return new SummaryInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.goalsInjectorFactory = new Provider() {
                @Override
                public GoalsSubcomponent.Builder get() {
                    return new GoalsInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            // The six providers from here create builders for the authentication screens. Their
            // builders are finished with build() instead of create(Object), and their injectors
            // receive no activity instance at construction.
            this.splashInjectorFactory = new Provider() {
                @Override
                public SplashSubcomponent.Builder get() {
                    return new SplashInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.loginInjectorFactory = new Provider() {
                @Override
                public LoginSubcomponent.Builder get() {
                    return new LoginInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.noPasswordInjectorFactory = new Provider() {
                @Override
                public NoPasswordSubcomponent.Builder get() {
                    return new NoPasswordInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.verifyCodeInjectorFactory = new Provider() {
                @Override
                public VerifyCodeSubcomponent.Builder get() {
                    return new VerifyCodeInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.setPasswordInjectorFactory = new Provider() {
                @Override
                public SetPasswordSubcomponent.Builder get() {
                    return new SetPasswordInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            this.memberSelectionInjectorFactory = new Provider() {
                @Override
                public MemberSelectionSubcomponent.Builder get() {
                    return new MemberSelectionInjectorBuilder(getComponent(ComponentImpl.this));
                }
            };
            // The three root providers built from AppModule come first because sessionProvider and
            // most later providers take them as inputs. Each is wrapped in DoubleCheck, so the
            // App, preferences and apiClient values are single shared instances per component.
            this.contextProvider = DoubleCheck.provider(AppProviderFactory.create(appModule));
            this.preferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(appModule));
            this.apiClientProvider = DoubleCheck.provider(BillingClientFactory.create(appModule));
            // Needs contextProvider, preferencesProvider and apiClientProvider already assigned;
            // moving this line above any of them would hand AuthViewModel_Factory a null provider.
            this.sessionProvider = DoubleCheck.provider(AuthViewModel_Factory.create(contextProvider, preferencesProvider, apiClientProvider));
            // cacheProvider depends on sessionProvider, so it comes after it; the
            // profileRepository, accountRepository and timetableViewModel providers below depend
            // on it in turn.
            this.cacheProvider = DoubleCheck.provider(BranchRepositoryFactory.create(contextProvider, sessionProvider, preferencesProvider, apiClientProvider));
            // Must precede memberRepositoryProvider, bookingRepositoryProvider and
            // paymentRepositoryProvider, all of which take profileRepositoryProvider as an input.
            this.profileRepositoryProvider = DoubleCheck.provider(FeaturesRepositoryFactory.create(cacheProvider, sessionProvider));
            this.memberRepositoryProvider = DoubleCheck.provider(WhatsNewManagerFactory.create(contextProvider, preferencesProvider, profileRepositoryProvider));
            this.bookingRepositoryProvider = DoubleCheck.provider(FeatureOverviewManagerFactory.create(contextProvider, profileRepositoryProvider, memberRepositoryProvider));
            // accountRepositoryProvider and the next two providers depend only on providers
            // assigned above, so their relative order is free.
            this.accountRepositoryProvider = DoubleCheck.provider(AccountsViewModelFactory.create(contextProvider, preferencesProvider, sessionProvider, cacheProvider));
            this.paymentRepositoryProvider = DoubleCheck.provider(ActivitiesViewModelFactory.create(contextProvider, sessionProvider, profileRepositoryProvider));
            this.timetableViewModelProvider = DoubleCheck.provider(TimetableViewModelFactory.create(contextProvider, preferencesProvider, sessionProvider, cacheProvider));
            // The DatabaseModule is used only here. Its provider feeds sessionTrackerProvider,
            // which feeds dialogProvider, so these three lines must keep this order.
            this.networkModuleProvider = DoubleCheck.provider(DatabaseProviderFactory.create(networkModule));
            this.sessionTrackerProvider = DoubleCheck.provider(SessionStoreFactory.create(networkModuleProvider));
            this.dialogProvider = DoubleCheck.provider(BookingRepositoryFactory.create(sessionTrackerProvider));
            // Needs only context and session, both assigned earlier; SessionViewModel is its only
            // consumer.
            this.scheduleRepositoryProvider = DoubleCheck.provider(TermsAndConditionsManagerFactory.create(contextProvider, sessionProvider));
            // Depends only on AppModule, so nothing above constrains its position; it must still
            // precede any get() on it, which cannot happen before initialize returns.
            this.toastProvider = DoubleCheck.provider(ToastFactory.create(appModule));
            // Assigned before viewModelFactoryProvider because that factory takes it. Left without
            // DoubleCheck so that each get() yields a new SubcomponentBuilder.
            this.subcomponentFactoryProvider = new Provider() {
                @Override
                public ApplicationComponent.ComponentProvider get() {
                    return new SubcomponentBuilder(getComponent(ComponentImpl.this));
                }
            };
            // The factory is cached once, while the subcomponentFactoryProvider it receives is
            // not, so every get() the factory makes on that provider yields a new
            // SubcomponentBuilder and, through it, a new SubcomponentImpl.
            this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryFactory.create(appModule, subcomponentFactoryProvider));
            // The last two providers depend only on providers assigned above, apiClient for
            // userProvider and context with preferences for eventBusProvider, and nothing in
            // initialize depends on them.
            this.userProvider = DoubleCheck.provider(CalendarPermissionsProvider.create(apiClientProvider));
            this.eventBusProvider = DoubleCheck.provider(GoogleFitHelperFactory.create(contextProvider, preferencesProvider));
        }

        /**
         * Fills the App's fields in a fixed order: a fresh dispatching injector over
         * activityInjectors, the six authentication builder factories, then AuthViewModel,
         * TSGSharedPreferences and AnalyticsEvents from the cached providers. Any of those three
         * not yet used is created here. Returns the same App it was given.
         */
        private App injectApp2(App instance) {
            // createDispatchingInjector builds its map at this moment, but the builder factories
            // in it only run when the App later asks for an injector, so no screen injector is
            // created here.
            AppMembersInjector.injectAndroidInjector(instance, createDispatchingInjector());
            AppMembersInjector.injectInjectorFactories(instance, authActivityInjectors());
            // sessionProvider's first get() usually happens here if the App is injected before any
            // screen, which also creates the App, preferences and apiClient values it depends on
            // through DoubleCheck.
            AppMembersInjector.injectAppState(instance, ((AuthViewModel) sessionProvider.get()));
            AppMembersInjector.injectSharedPreferences(instance, ((TSGSharedPreferences) preferencesProvider.get()));
            AppMembersInjector.injectAnalyticsTracker(instance, ((AnalyticsEvents) apiClientProvider.get()));
            return instance;
        }

        /**
         * BookingStatusViewModel receives two shared values, the AuthViewModel and the
         * BranchRepository, and no feature managers, unlike the EmailLogin and Branch view models.
         */
        private BookingStatusViewModel injectHolder(BookingStatusViewModel instance) {
            BookingStatusViewModelInjector.injectScheduleRepository(instance, (AuthViewModel) sessionProvider.get());
            BookingStatusViewModelInjector.injectFeatureRepository(instance, (BranchRepository) cacheProvider.get());
            return instance;
        }

        /**
         * Gives PaymentFormHelper the same AuthViewModel and BranchRepository instances the view
         * models receive, since both come from DoubleCheck providers of this component.
         */
        private PaymentFormHelper injectBase(PaymentFormHelper instance) {
            PaymentFormHelperMembersInjector.injectAuthViewModel(instance, ((AuthViewModel) sessionProvider.get()));
            PaymentFormHelperMembersInjector.injectBranchRepository(instance,
                    (BranchRepository) cacheProvider.get());
            return instance;
        }

        /**
         * Sets the four ClassBookingViewModelInjector members, matching injectClassDetailViewModel
         * in SubcomponentImpl. The BookingRepository comes from dialogProvider, the end of the
         * DatabaseModule chain, so the first call may create the database-backed objects behind
         * it.
         */
        private ClassDetailViewModel injectWidget(ClassDetailViewModel instance) {
            ClassBookingViewModelInjector.injectMemberRepository(instance, (AuthViewModel) sessionProvider.get());
            ClassBookingViewModelInjector.injectClassRepository(instance, (TimetableViewModel) timetableViewModelProvider.get());
            ClassBookingViewModelInjector.injectBranchRepository(instance, (BranchRepository) cacheProvider.get());
            ClassBookingViewModelInjector.injectBookingRepository(instance, (BookingRepository) dialogProvider.get());
            return instance;
        }

        /**
         * The two FeatureManagersInjector members are set before the view model's own session
         * manager. The same pair is set first for BranchViewModel, both ClassBookingViewModel2
         * paths and SessionViewModel.
         */
        private EmailLoginViewModel injectViewModelBase(EmailLoginViewModel instance) {
            FeatureManagersInjector.injectWhatsNewManager(instance, (WhatsNewManager) memberRepositoryProvider.get());
            FeatureManagersInjector.injectFeatureOverviewManager(instance,
                    (FeatureOverviewManager) bookingRepositoryProvider.get());
            EmailLoginViewModelInjector.injectSessionManager(instance, (AuthViewModel) sessionProvider.get());
            return instance;
        }

        /**
         * MainViewModel takes eight members, more than any other view model here, mixing
         * repositories, managers and analytics. Each cast must match what the corresponding
         * provider builds; for example, the AccountsViewModel comes from accountRepositoryProvider
         * and the FeaturesRepository from profileRepositoryProvider.
         */
        private MainViewModel injectMainViewModel2(MainViewModel instance) {
            MainViewModelInjector.injectSessionManager(instance, (AuthViewModel) sessionProvider.get());
            MainViewModelInjector.injectBadgeManager(instance, (AccountsViewModel) accountRepositoryProvider.get());
            MainViewModelInjector.injectBranchManager(instance, (BranchRepository) cacheProvider.get());
            MainViewModelInjector.injectSessionStore(instance, (WhatsNewManager) memberRepositoryProvider.get());
            MainViewModelInjector.injectPreferences(instance, (FeatureOverviewManager) bookingRepositoryProvider.get());
            MainViewModelInjector.injectNotificationManager(instance, (ActivitiesViewModel) paymentRepositoryProvider.get());
            MainViewModelInjector.injectFeatureFlags(instance, (FeaturesRepository) profileRepositoryProvider.get());
            MainViewModelInjector.injectCacheManager(instance, (AnalyticsEvents) apiClientProvider.get());
            return instance;
        }

        /**
         * BranchViewModel gets the feature-manager pair plus session, branch and analytics. It
         * shares all five instances with MainViewModel, since both read the same cached providers.
         */
        private BranchViewModel injectRegisterViewModel(BranchViewModel instance) {
            FeatureManagersInjector.injectWhatsNewManager(instance, (WhatsNewManager) memberRepositoryProvider.get());
            FeatureManagersInjector.injectFeatureOverviewManager(instance,
                    (FeatureOverviewManager) bookingRepositoryProvider.get());
            BranchViewModelInjector.injectSessionManager(instance, (AuthViewModel) sessionProvider.get());
            BranchViewModelInjector.injectBranchManager(instance, (BranchRepository) cacheProvider.get());
            BranchViewModelInjector.injectCacheManager(instance, (AnalyticsEvents) apiClientProvider.get());
            return instance;
        }

        /**
         * SignInViewModel, PasswordChangeViewModel and VerificationViewModel each receive only the
         * shared AuthViewModel.
         */
        private SignInViewModel injectSessionViewModel(SignInViewModel instance) {
            SignInViewModelInjector.injectSessionManager(instance, (AuthViewModel) sessionProvider.get());
            return instance;
        }

        private PasswordChangeViewModel injectPasswordViewModel(PasswordChangeViewModel instance) {
            PasswordChangeViewModelInjector.injectSessionManager(instance, (AuthViewModel) sessionProvider.get());
            return instance;
        }

        /**
         * Same seven assignments as injectClassBookingViewModel in SubcomponentImpl, but applied
         * to an instance created elsewhere and passed to inject(ClassBookingViewModel2); the
         * SubcomponentImpl version also creates the instance.
         */
        private ClassBookingViewModel2 injectHolderActivity(ClassBookingViewModel2 instance) {
            FeatureManagersInjector.injectWhatsNewManager(instance, (WhatsNewManager) memberRepositoryProvider.get());
            FeatureManagersInjector.injectFeatureOverviewManager(instance,
                    (FeatureOverviewManager) bookingRepositoryProvider.get());
            ClassBookingViewModelInjector2.injectAuthRepository(instance, (AuthViewModel) sessionProvider.get());
            ClassBookingViewModelInjector2.injectClassRepository(instance, (TimetableViewModel) timetableViewModelProvider.get());
            ClassBookingViewModelInjector2.injectBookingRepository(instance, (BranchRepository) cacheProvider.get());
            ClassBookingViewModelInjector2.injectFeatureToggles(instance, (FeaturesRepository) profileRepositoryProvider.get());
            ClassBookingViewModelInjector2.injectSessionManager(instance, (AnalyticsEvents) apiClientProvider.get());
            return instance;
        }

        private VerificationViewModel injectVerificationViewModel(VerificationViewModel instance) {
            VerificationViewModelInjector.injectSessionManager(instance, (AuthViewModel) sessionProvider.get());
            return instance;
        }

        // Injectors for the authentication screens, handed to the App.
        private Map authActivityInjectors() {
            // Built anew on each call and sized for its six entries. injectApp2 is its only
            // caller, so App receives one such map per injectApp call.
            return MapBuilder.newMapBuilder(6).
            put(SplashActivity.class, ((Provider) splashInjectorFactory)).
            put(LoginActivity.class, ((Provider) loginInjectorFactory)).
            put(NoPasswordActivity.class, ((Provider) noPasswordInjectorFactory)).
            put(VerifyCodeActivity.class, ((Provider) verifyCodeInjectorFactory)).put(SetPasswordActivity.class,((Provider) setPasswordInjectorFactory)).
            put(MemberSelectionActivity.class, ((Provider) memberSelectionInjectorFactory)).
            build();
        }

        // Injector factories keyed by class, backing the dispatching injector.
        private Map activityInjectors() {
            // Sized for its 26 entries. The two MyBookingFragment keys are different classes,
            // booking.MyBookingFragment and the schedule one, so both entries are kept. A class
            // not listed here gets no injector from the dispatching injector.
            return MapBuilder.newMapBuilder(26).
                    put(BranchSelectionActivity.class, ((Provider) branchSelectionInjectorFactory)).
                    put(TimetableFragment.class, ((Provider) scheduleInjectorFactory)).
                    put(MembershipsFragment.class, ((Provider) profileInjectorFactory)).
                    put(booking.MyBookingFragment.class, ((Provider) newsInjectorFactory)).
                    put(MainActivity.class, ((Provider) mainInjectorFactory)).
                    put(SettingsActivity.class, ((Provider) settingsInjectorFactory)).
                    put(PreferencesFragment.class, ((Provider) holderInjectorFactory)).
                    put(ExternalLinksActivity.class, ((Provider) externalLinksInjectorFactory)).
                    put(DeepLinkActivity.class, ((Provider) deepLinkInjectorFactory)).
                    put(BranchInfoActivity.class, ((Provider) branchInfoInjectorFactory)).
                    put(TermsAndConditionsActivity.class, ((Provider) termsInjectorFactory)).
                    put(WhatsNewActivity.class, ((Provider) whatsNewInjectorFactory)).
                    put(FeatureOverviewActivity.class, ((Provider) featureOverviewInjectorFactory)).
                    put(AnimationViewPagerFragment.class, ((Provider) aboutInjectorFactory)).
                    put(ClassDetailsActivity.class, ((Provider) classDetailsInjectorFactory)).
                    put(MyBookingFragment.class, ((Provider) myBookingInjectorFactory)).
                    put(MembershipDetailsActivity.class, ((Provider) membershipDetailsInjectorFactory)).
                    put(MembershipNewHoldActivity.class, ((Provider) membershipNewHoldInjectorFactory)).
                    put(VisitPassesActivity.class, ((Provider) visitPassesInjectorFactory)).
                    put(PurchaseVisitPassActivity.class, ((Provider) purchaseVisitPassInjectorFactory)).
                    put(UpdatePaymentMethodCreditCardActivity.class, ((Provider) updateCreditCardInjectorFactory)).
                    put(UpdatePaymentMethodBankAccountActivity.class, ((Provider) updateBankAccountInjectorFactory)).
                    put(OverduePaymentActivity.class, ((Provider) overduePaymentInjectorFactory)).
                    put(ActivitiesFragment.class, ((Provider) tabInjectorFactory)).
                    put(RingFragment.class, ((Provider) summaryInjectorFactory)).
                    put(GoalsActivity.class, ((Provider) goalsInjectorFactory)).
                    build();
        }

        /**
         * Read by the five billing services and PurchaseVisitPassViewModel wherever they are
         * created, in SubcomponentImpl and in the payment-screen injectors, so all of them share
         * one AccountsViewModel.
         */
        static Provider getAccountProvider(ComponentImpl componentImpl) {
            return componentImpl.accountRepositoryProvider;
        }

        /**
         * Returns paymentRepositoryProvider, whose readers cast its value to
         * app.activities.ActivitiesViewModel.
         */
        static Provider getPaymentProvider(ComponentImpl componentImpl) {
            return componentImpl.paymentRepositoryProvider;
        }

        /**
         * Returns self, the same object as componentImpl. The builder providers in initialize and
         * subcomponentFactoryProvider pass ComponentImpl.this through it.
         */
        static ComponentImpl getComponent(ComponentImpl componentImpl) {
            return componentImpl.self;
        }

        static Provider getSessionProvider(ComponentImpl componentImpl) {
            return componentImpl.sessionProvider;
        }

        static Provider getCacheProvider(ComponentImpl componentImpl) {
            return componentImpl.cacheProvider;
        }

        static Provider getDialogProvider(ComponentImpl componentImpl) {
            return componentImpl.dialogProvider;
        }

        static Provider getBookingProvider(ComponentImpl componentImpl) {
            return componentImpl.bookingRepositoryProvider;
        }

        static Provider getProfileProvider(ComponentImpl componentImpl) {
            return componentImpl.profileRepositoryProvider;
        }

        static Provider getEventBusProvider(ComponentImpl componentImpl) {
            return componentImpl.eventBusProvider;
        }

        static Provider getUserProvider(ComponentImpl componentImpl) {
            return componentImpl.userProvider;
        }

        static Provider getContextProvider(ComponentImpl componentImpl) {
            return componentImpl.contextProvider;
        }

        static Provider getApiClientProvider(ComponentImpl componentImpl) {
            return componentImpl.apiClientProvider;
        }

        static Provider getPreferencesProvider(ComponentImpl componentImpl) {
            return componentImpl.preferencesProvider;
        }

        static Provider getToastProvider(ComponentImpl componentImpl) {
            return componentImpl.toastProvider;
        }

        /**
         * The public inject methods each forward to a private helper that fills members on the
         * object they are given; none creates an instance, and the helper's return value is
         * discarded.
         */
        @Override
        public void inject(MainViewModel mainViewModel) {
            injectMainViewModel2(mainViewModel);
        }

        @Override
        public void inject(BookingStatusViewModel bookingStatusViewModel) {
            injectHolder(bookingStatusViewModel);
        }

        @Override
        public void inject(VerificationViewModel verificationViewModel) {
            injectVerificationViewModel(verificationViewModel);
        }

        @Override
        public void inject(BranchViewModel branchViewModel) {
            injectRegisterViewModel(branchViewModel);
        }

        @Override
        public void inject(ClassDetailViewModel classDetailViewModel) {
            injectWidget(classDetailViewModel);
        }

        @Override
        public void inject(EmailLoginViewModel emailLoginViewModel) {
            injectViewModelBase(emailLoginViewModel);
        }

        @Override
        public void injectSharedPreferences(TSGSharedPreferences sharedPreferences) { }

        @Override
        public void inject(PaymentFormHelper paymentFormHelper) {
            injectBase(paymentFormHelper);
        }

        /**
         * Entry point for the App. Its helper returns the App, but the value is dropped since the
         * caller already holds it.
         */
        @Override
        public void injectApp(App app) {
            injectApp2(app);
        }

        @Override
        public void inject(ClassBookingViewModel2 classBookingViewModel) {
            injectHolderActivity(classBookingViewModel);
        }

        @Override
        public void inject(SignInViewModel signInViewModel) {
            injectSessionViewModel(signInViewModel);
        }

        @Override
        public void inject(PasswordChangeViewModel passwordChangeViewModel) {
            injectPasswordViewModel(passwordChangeViewModel);
        }
    }

    /**
     * Handed out by subcomponentFactoryProvider. getComponent() builds a new SubcomponentImpl on
     * every call, all sharing the one parent ComponentImpl and thus its cached services.
     */
    private static final class SubcomponentBuilder implements ApplicationComponent.ComponentProvider {
        private final ComponentImpl component;

        private SubcomponentBuilder(ComponentImpl component) {
            this.component = component;
        }

        /**
         * No caching here: two calls yield two SubcomponentImpl instances, though both read the
         * same parent providers.
         */
        @Override
        public ApplicationComponent getComponent() {
            return new SubcomponentImpl(component);
        }
    }

    /**
     * Creates new view models and services on demand. Each getter builds a fresh object, mostly
     * from a factory given the App, and then fills its members from the parent component's cached
     * providers, so the objects are new but their dependencies are shared. It holds no state
     * beyond the parent reference.
     */
    private static final class SubcomponentImpl implements ApplicationComponent {
        private final SubcomponentImpl self = this;
        private final ComponentImpl component;

        private SubcomponentImpl(ComponentImpl component) {
            this.component = component;
        }

        /**
         * CustomerService, NotificationService, SessionService, StoreService and CardService are
         * each given only the shared AccountsViewModel.
         */
        private CustomerService injectCustomerService(CustomerService instance) {
            CustomerServiceMembersInjector.injectAccountsViewModel(instance, (AccountsViewModel) ComponentImpl.getAccountProvider(component).get());
            return instance;
        }

        private NotificationService injectNotificationService(NotificationService instance) {
            NotificationServiceMembersInjector.injectAccountsViewModel(instance, (AccountsViewModel) ComponentImpl.getAccountProvider(component).get());
            return instance;
        }

        /**
         * The timetable's view model takes the four ClassBookingViewModelInjector members plus
         * analytics of its own.
         */
        private app.timetable2.TimetableViewModel injectClassListViewModel(app.timetable2.TimetableViewModel instance) {
            ClassBookingViewModelInjector.injectMemberRepository(instance, (AuthViewModel) ComponentImpl.getSessionProvider(component).get());
            ClassBookingViewModelInjector.injectClassRepository(instance, (TimetableViewModel) ComponentImpl.getNavigatorProvider(component).get());
            ClassBookingViewModelInjector.injectBranchRepository(instance, (BranchRepository) ComponentImpl.getCacheProvider(component).get());
            ClassBookingViewModelInjector.injectBookingRepository(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            TimetableAnalyticsInjector.injectAnalyticsTracker(instance, (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        /**
         * The class repository, branch repository and dialog helper are each set twice, once
         * through ClassBookingViewModelInjector and once through FitnessClassesInjector. Both
         * writes read the same providers.
         */
        private FitnessClassesViewModel injectFitnessClassesViewModel(FitnessClassesViewModel instance) {
            ClassBookingViewModelInjector.injectMemberRepository(instance, (AuthViewModel) ComponentImpl.getSessionProvider(component).get());
            ClassBookingViewModelInjector.injectClassRepository(instance, (TimetableViewModel) ComponentImpl.getNavigatorProvider(component).get());
            ClassBookingViewModelInjector.injectBranchRepository(instance, (BranchRepository) ComponentImpl.getCacheProvider(component).get());
            ClassBookingViewModelInjector.injectBookingRepository(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            FitnessClassesInjector.injectRepository(instance, (TimetableViewModel) ComponentImpl.getNavigatorProvider(component).get());
            FitnessClassesInjector.injectScheduleSource(instance, (BranchRepository) ComponentImpl.getCacheProvider(component).get());
            FitnessClassesInjector.injectSettingsRepo(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            return instance;
        }

        /**
         * Also given only the AccountsViewModel; PurchaseVisitPassInjectorImpl repeats this helper
         * for the view model it creates for the activity.
         */
        private PurchaseVisitPassViewModel injectPurchaseVisitPassViewModel(PurchaseVisitPassViewModel instance) {
            PurchaseVisitPassViewModelMembersInjector.injectAccountsViewModel(instance, (AccountsViewModel) ComponentImpl.getAccountProvider(component).get());
            return instance;
        }

        /**
         * activities.ActivitiesViewModel and VisitsViewModel receive the same two members, but through
         * differently named injector methods.
         */
        private activities.ActivitiesViewModel injectActivitiesSummaryViewModel(activities.ActivitiesViewModel instance) {
            ActivitiesViewModelInjector.setActivitiesRepository(instance, (ActivitiesViewModel) ComponentImpl.getPaymentProvider(component).get());
            ActivitiesViewModelInjector.setFeaturesRepository(instance, (FeaturesRepository) ComponentImpl.getProfileProvider(component).get());
            return instance;
        }

        /**
         * The feature-manager pair goes in before the ClassBookingViewModelInjector2 members, as
         * in ComponentImpl.injectHolderActivity. The BranchRepository is set through
         * injectBookingRepository and the AnalyticsEvents through injectSessionManager.
         */
        private ClassBookingViewModel2 injectClassBookingViewModel(ClassBookingViewModel2 instance) {
            FeatureManagersInjector.injectWhatsNewManager(instance, (WhatsNewManager) ComponentImpl.getMemberRepositoryProvider(component).get());
            FeatureManagersInjector.injectFeatureOverviewManager(instance, (FeatureOverviewManager) ComponentImpl.getBookingProvider(component).get());
            ClassBookingViewModelInjector2.injectAuthRepository(instance, (AuthViewModel) ComponentImpl.getSessionProvider(component).get());
            ClassBookingViewModelInjector2.injectClassRepository(instance, (TimetableViewModel) ComponentImpl.getNavigatorProvider(component).get());
            ClassBookingViewModelInjector2.injectBookingRepository(instance, (BranchRepository) ComponentImpl.getCacheProvider(component).get());
            ClassBookingViewModelInjector2.injectFeatureToggles(instance, (FeaturesRepository) ComponentImpl.getProfileProvider(component).get());
            ClassBookingViewModelInjector2.injectSessionManager(instance, (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        /**
         * Six members: the feature-manager pair, then TermsAndConditionsManager, AuthViewModel,
         * BranchRepository and AnalyticsEvents. SessionViewModel is the only reader of
         * getScheduleRepositoryProvider, so its first call creates that manager.
         */
        private SessionViewModel injectSessionViewModel(SessionViewModel instance) {
            FeatureManagersInjector.injectWhatsNewManager(instance, (WhatsNewManager) ComponentImpl.getMemberRepositoryProvider(component).get());
            FeatureManagersInjector.injectFeatureOverviewManager(instance, (FeatureOverviewManager) ComponentImpl.getBookingProvider(component).get());
            SessionViewModelInjector.injectSessionRepository(instance, (TermsAndConditionsManager) ComponentImpl.getScheduleRepositoryProvider(component).get());
            SessionViewModelInjector.injectAuthRepository(instance, (AuthViewModel) ComponentImpl.getSessionProvider(component).get());
            SessionViewModelInjector.injectPreferencesRepository(instance, (BranchRepository) ComponentImpl.getCacheProvider(component).get());
            SessionViewModelInjector.injectSessionManager(instance, (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        /**
         * SessionBookingsViewModel receives only the class repository, through getNavigatorProvider.
         */
        private SessionBookingsViewModel injectSessionBookingsViewModel(SessionBookingsViewModel instance) {
            SessionBookingsInjector.injectRepository(instance, (TimetableViewModel) ComponentImpl.getNavigatorProvider(component).get());
            return instance;
        }

        private SessionService injectSessionService(SessionService instance) {
            SessionServiceMembersInjector.injectAccountsViewModel(instance, (AccountsViewModel) ComponentImpl.getAccountProvider(component).get());
            return instance;
        }

        private StoreService injectStoreService(StoreService instance) {
            StoreServiceMembersInjector.injectAccountsViewModel(instance, (AccountsViewModel) ComponentImpl.getAccountProvider(component).get());
            return instance;
        }

        /**
         * ScheduleViewModel takes the WhatsNewManager and the FeaturesRepository. The
         * WhatsNewManager is itself built from profileRepositoryProvider, so both members rest on
         * the same cached FeaturesRepository.
         */
        private ScheduleViewModel injectScheduleViewModel(ScheduleViewModel instance) {
            ScheduleViewModelInjector.injectScheduleRepository(instance, (WhatsNewManager) ComponentImpl.getMemberRepositoryProvider(component).get());
            ScheduleViewModelInjector.injectFeatureToggles(instance, (FeaturesRepository) ComponentImpl.getProfileProvider(component).get());
            return instance;
        }

        private VisitsViewModel injectVisitsViewModel(VisitsViewModel instance) {
            VisitsViewModelInjector.setActivitiesRepository(instance, (ActivitiesViewModel) ComponentImpl.getPaymentProvider(component).get());
            VisitsViewModelInjector.setFeaturesRepository(instance, (FeaturesRepository) ComponentImpl.getProfileProvider(component).get());
            return instance;
        }

        private ClassDetailViewModel injectClassDetailViewModel(ClassDetailViewModel instance) {
            ClassBookingViewModelInjector.injectMemberRepository(instance, (AuthViewModel) ComponentImpl.getSessionProvider(component).get());
            ClassBookingViewModelInjector.injectClassRepository(instance, (TimetableViewModel) ComponentImpl.getNavigatorProvider(component).get());
            ClassBookingViewModelInjector.injectBranchRepository(instance, (BranchRepository) ComponentImpl.getCacheProvider(component).get());
            ClassBookingViewModelInjector.injectBookingRepository(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            return instance;
        }

        private PaymentHelper injectPaymentHelperValue(PaymentHelper instance) {
            PaymentHelperMembersInjector.injectAuthViewModel(instance, (AuthViewModel) ComponentImpl.getSessionProvider(component).get());
            return instance;
        }

        private FeatureOverviewViewModel injectFeatureOverviewViewModel(FeatureOverviewViewModel instance) {
            FeatureOverviewViewModelInjector.injectFeatureRepository(instance, (FeatureOverviewManager) ComponentImpl.getBookingProvider(component).get());
            return instance;
        }

        /**
         * Only the app.activities.ActivitiesViewModel from paymentRepositoryProvider, without the
         * FeaturesRepository that the summary and visits view models also get.
         */
        private ActivityDetailViewModel injectActivityDetailViewModel(ActivityDetailViewModel instance) {
            ActivityDetailViewModelInjector.setActivitiesRepository(instance, (ActivitiesViewModel) ComponentImpl.getPaymentProvider(component).get());
            return instance;
        }

        private CardService injectCardService(CardService instance) {
            CardServiceMembersInjector.injectAccountsViewModel(instance, (AccountsViewModel) ComponentImpl.getAccountProvider(component).get());
            return instance;
        }

        /**
         * Create, then inject: the factory builds the view model from the App and the helper fills
         * its members before it is returned, so callers never receive a half-filled object.
         */
        @Override
        public FitnessClassesViewModel getFitnessClassesViewModel() {
            return injectFitnessClassesViewModel(FitnessClassesViewModelFactory.create((App) ComponentImpl.getContextProvider(component).get()));
        }

        /**
         * Uses createViewModel on app.timetable2.TimetableViewModelFactory, a different class from
         * the app.timetable factory behind timetableViewModelProvider.
         */
        @Override
        public app.timetable2.TimetableViewModel getClassListViewModel() {
            return injectClassListViewModel(app.timetable2.TimetableViewModelFactory.createViewModel((App) ComponentImpl.getContextProvider(component).get()));
        }

        @Override
        public StoreService getStoreService() {
            return injectStoreService(StoreServiceFactory.create((App) ComponentImpl.getContextProvider(component).get()));
        }

        @Override
        public ScheduleViewModel getScheduleViewModel() {
            return injectScheduleViewModel(ScheduleViewModelFactory.create((App) ComponentImpl.getContextProvider(component).get()));
        }

        /**
         * PaymentHelperFactory.create() takes no App, unlike most getters here, so this path never
         * reads contextProvider.
         */
        @Override
        public PaymentHelper getPaymentHelper() {
            return injectPaymentHelperValue(PaymentHelperFactory.create());
        }

        @Override
        public VisitsViewModel getVisitsViewModel() {
            // VisitsViewModel, activities.ActivitiesViewModel and ActivityDetailViewModel are also
            // created without the App.
            return injectVisitsViewModel(VisitsViewModelProvider.newInstance());
        }

        @Override
        public CustomerService getCustomerService() {
            return injectCustomerService(CustomerServiceFactory.create((App) ComponentImpl.getContextProvider(component).get()));
        }

        @Override
        public FeatureOverviewViewModel getFeatureOverviewViewModel() {
            return injectFeatureOverviewViewModel(FeatureOverviewViewModelFactory.newInstance((App) ComponentImpl.getContextProvider(component).get()));
        }

        @Override
        public SessionViewModel getSessionViewModel() {
            return injectSessionViewModel(SessionViewModelFactory.create((App) ComponentImpl.getContextProvider(component).get()));
        }

        @Override
        public activities.ActivitiesViewModel getActivitiesSummaryViewModel() {
            return injectActivitiesSummaryViewModel(ActivitiesViewModelProvider.newInstance());
        }

        @Override
        public ActivityDetailViewModel getActivityDetailViewModel() {
            return injectActivityDetailViewModel(ActivityDetailViewModelProvider.newInstance());
        }

        @Override
        public CardService getCardService() {
            return injectCardService(CardServiceFactory.create((App) ComponentImpl.getContextProvider(component).get()));
        }

        @Override
        public NotificationService getNotificationService() {
            return injectNotificationService(NotificationServiceFactory.create((App) ComponentImpl.getContextProvider(component).get()));
        }

        @Override
        public ClassDetailViewModel getClassDetailViewModel() {
            return injectClassDetailViewModel(ClassDetailViewModelFactory.create((App) ComponentImpl.getContextProvider(component).get()));
        }

        @Override
        public PurchaseVisitPassViewModel getPurchaseVisitPassViewModel() {
            return injectPurchaseVisitPassViewModel(PurchaseVisitPassViewModelFactory.create((App) ComponentImpl.getContextProvider(component).get()));
        }

        /**
         * The only getter that calls a constructor directly and injects nothing afterwards; the
         * App is its only input.
         */
        @Override
        public AnimationViewModel getAnimationViewModel() {
            return new AnimationViewModel((App) ComponentImpl.getContextProvider(component).get());
        }

        @Override
        public ClassBookingViewModel2 getClassBookingViewModel() {
            return injectClassBookingViewModel(ClassBookingViewModelFactory.create((App) ComponentImpl.getContextProvider(component).get()));
        }

        @Override
        public SessionService getSessionService() {
            return injectSessionService(SessionServiceFactory.create((App) ComponentImpl.getContextProvider(component).get()));
        }

        @Override
        public SessionBookingsViewModel getSessionBookingsViewModel() {
            return injectSessionBookingsViewModel(SessionBookingsViewModelFactory.create((App) ComponentImpl.getContextProvider(component).get()));
        }
    }

    /**
     * Injector for one BranchSelectionActivity. It keeps the AuthModule its builder creates and
     * builds the activity's view-model factory from it, instead of using the shared
     * viewModelFactoryProvider.
     */
    private static final class BranchSelectionInjectorImpl implements BranchSelectionSubcomponent {
        private final BranchSelectionInjectorImpl self = this;
        private final ComponentImpl component;
        private final AuthModule authModule;

        private BranchSelectionInjectorImpl(ComponentImpl component, AuthModule authModule, BranchSelectionActivity instance) {
            this.component = component;
            this.authModule = authModule;
        }

        /**
         * Called once per injection with this injector's AuthModule and the App. Nothing here
         * caches the result, so each activity instance receives whatever provideViewModelFactory
         * returns for that call.
         */
        private ViewModelFactory createAuthViewModel() {
            return AuthViewModelProvider.provideViewModelFactory(authModule, (App) ComponentImpl.getContextProvider(component).get());
        }

        /**
         * The two BaseActivityMembersInjector members go first, then toast, the AuthModule factory
         * and analytics. Each shared value is taken from its cached provider at this moment.
         */
        private BranchSelectionActivity injectActivity(BranchSelectionActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            BranchSelectionInjector.injectToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            BranchSelectionInjector.injectViewModelFactory(instance, createAuthViewModel());
            BranchSelectionInjector.injectAnalyticsHelper(instance, (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectBranchSelection(BranchSelectionActivity branchSelectionActivity) {
            injectActivity(branchSelectionActivity);
        }

        /**
         * Casts the AndroidInjector argument to BranchSelectionActivity; any other type fails with
         * ClassCastException before injection starts.
         */
        @Override
        public void inject(Object o2) {
            injectBranchSelection(((BranchSelectionActivity) (o2)));
        }
    }

    /**
     * Injector for TimetableFragment. Being a fragment it gets no BaseActivityMembersInjector
     * members; it takes the toast, shared view-model factory, a new PurchaseDialogHelper, calendar
     * permissions, analytics and GoogleFitHelper.
     */
    private static final class ScheduleInjectorImpl implements ScheduleSubcomponent {
        private final ScheduleInjectorImpl self = this;
        private final ComponentImpl component;

        private ScheduleInjectorImpl(ComponentImpl component, TimetableFragment instance) {
            this.component = component;
        }

        private TimetableFragment injectSchedule(TimetableFragment instance) {
            ScheduleFragmentInjector.injectToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            ScheduleFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            // A new PurchaseDialogHelper is created on each injection rather than taken from a provider,
            // so each fragment has its own.
            ScheduleFragmentInjector.injectPurchaseDialogHelper(instance, new PurchaseDialogHelper());
            ScheduleFragmentInjector.injectCalendarPermissions(instance, (CalendarPermissions) ComponentImpl.getUserProvider(component).get());
            ScheduleFragmentInjector.injectAnalyticsEvents(instance, (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            ScheduleFragmentInjector.injectGoogleFitHelper(instance, (GoogleFitHelper) ComponentImpl.getEventBusProvider(component).get());
            return instance;
        }

        public void injectScheduleBase(TimetableFragment timetableFragment) {
            injectSchedule(timetableFragment);
        }

        @Override
        public void inject(Object o3) {
            injectScheduleBase(((TimetableFragment) (o3)));
        }
    }

    /**
     * Injector for MembershipsFragment. It uses the setter-style MembershipsFragmentInjector
     * methods and sets the toast, the shared factory and the AnalyticsEvents value.
     */
    private static final class ProfileInjectorImpl implements ProfileSubcomponent {
        private final ProfileInjectorImpl self = this;
        private final ComponentImpl component;

        private ProfileInjectorImpl(ComponentImpl component, MembershipsFragment instance) {
            this.component = component;
        }

        private MembershipsFragment injectProfile(MembershipsFragment instance) {
            MembershipsFragmentInjector.setToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            MembershipsFragmentInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            MembershipsFragmentInjector.setTitleHost(instance, (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectProfileBase(MembershipsFragment membershipsFragment) {
            injectProfile(membershipsFragment);
        }

        @Override
        public void inject(Object o4) {
            injectProfileBase(((MembershipsFragment) (o4)));
        }
    }

    /**
     * Injector for booking.MyBookingFragment. It sets only the shared view-model factory and analytics.
     */
    private static final class NewsInjectorImpl implements NewsSubcomponent {
        private final NewsInjectorImpl self = this;
        private final ComponentImpl component;

        private NewsInjectorImpl(ComponentImpl component, booking.MyBookingFragment instance) {
            this.component = component;
        }

        private booking.MyBookingFragment injectNews(booking.MyBookingFragment instance) {
            NewsFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            NewsFragmentMembersInjector.injectAnalytics(instance, (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectNewsBase(booking.MyBookingFragment newsFragment) {
            injectNews(newsFragment);
        }

        @Override
        public void inject(Object o5) {
            injectNewsBase(((booking.MyBookingFragment) (o5)));
        }
    }

    /**
     * Injector for MainActivity. Besides the base members it hands the activity a
     * DispatchingAndroidInjector, the only screen injector here that does so, and a factory built
     * from its own AuthModule.
     */
    private static final class MainInjectorImpl implements MainSubcomponent {
        private final MainInjectorImpl self = this;
        private final ComponentImpl component;
        private final AuthModule authModule;

        private MainInjectorImpl(ComponentImpl component, AuthModule authModule, MainActivity instance) {
            this.component = component;
            this.authModule = authModule;
        }

        private ViewModelFactory createAuthViewModel() {
            return AuthViewModelProvider.provideViewModelFactory(authModule, (App) ComponentImpl.getContextProvider(component).get());
        }

        private MainActivity injectActivity(MainActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            // getDispatchingInjector builds a new DispatchingAndroidInjector and a new 26-entry
            // map each time a MainActivity is injected; the builder factories inside are only
            // invoked on lookup.
            MainActivityInjector.injectAndroidInjector(instance, ComponentImpl.getDispatchingInjector(component));
            MainActivityInjector.injectViewModelFactory(instance, createAuthViewModel());
            MainActivityInjector.injectToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            MainActivityInjector.injectAnalyticsHelper(instance, (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            MainActivityInjector.injectSessionManager(instance,
                    (GoogleFitHelper) ComponentImpl.getEventBusProvider(component).get());
            return instance;
        }

        public void injectMain(MainActivity mainActivity) {
            injectActivity(mainActivity);
        }

        @Override
        public void inject(Object o6) {
            injectMain(((MainActivity) (o6)));
        }
    }

    /**
     * SettingsActivity gets only the base members and analytics; it is the one activity injector
     * here that sets no view-model factory.
     */
    private static final class SettingsInjectorImpl implements SettingsSubcomponent {
        private final SettingsInjectorImpl self = this;
        private final ComponentImpl component;

        private SettingsInjectorImpl(ComponentImpl component, SettingsActivity instance) {
            this.component = component;
        }

        private SettingsActivity injectActivity(SettingsActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            SettingsActivityMembersInjector.injectAnalytics(instance, (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectSettings(SettingsActivity settingsActivity) {
            injectActivity(settingsActivity);
        }

        @Override
        public void inject(Object o7) {
            injectSettings(((SettingsActivity) (o7)));
        }
    }

    /**
     * Injector for PreferencesFragment. Unlike the other activities, it receives no
     * BaseActivityMembersInjector members, only GoogleFitHelper and analytics.
     */
    private static final class HolderInjectorImpl implements HolderSubcomponent {
        private final HolderInjectorImpl self = this;
        private final ComponentImpl component;

        private HolderInjectorImpl(ComponentImpl component, PreferencesFragment instance) {
            this.component = component;
        }

        private PreferencesFragment injectHolder(PreferencesFragment instance) {
            HolderActivityMembersInjector.injectGoogleFitHelper(instance, (GoogleFitHelper) ComponentImpl.getEventBusProvider(component).get());
            HolderActivityMembersInjector.injectAnalytics(instance, (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectHolderActivity(PreferencesFragment holderActivity) {
            injectHolder(holderActivity);
        }

        @Override
        public void inject(Object o8) {
            injectHolderActivity(((PreferencesFragment) (o8)));
        }
    }

    /**
     * Base members, the shared view-model factory and analytics, with no toast.
     */
    private static final class ExternalLinksInjectorImpl implements ExternalLinksSubcomponent {
        private final ExternalLinksInjectorImpl self = this;
        private final ComponentImpl component;

        private ExternalLinksInjectorImpl(ComponentImpl component, ExternalLinksActivity instance) {
            this.component = component;
        }

        private ExternalLinksActivity injectActivity(ExternalLinksActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            ExternalLinksActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            ExternalLinksActivityMembersInjector.injectAnalytics(instance, (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectExternalLinks(ExternalLinksActivity externalLinksActivity) {
            injectActivity(externalLinksActivity);
        }

        @Override
        public void inject(Object o9) {
            injectExternalLinks(((ExternalLinksActivity) (o9)));
        }
    }

    /**
     * Same member set as TermsAndConditionsActivity: base members, the shared factory, the toast
     * and analytics.
     */
    private static final class DeepLinkInjectorImpl implements DeepLinkSubcomponent {
        private final DeepLinkInjectorImpl self = this;
        private final ComponentImpl component;

        private DeepLinkInjectorImpl(ComponentImpl component, DeepLinkActivity instance) {
            this.component = component;
        }

        private DeepLinkActivity injectActivity(DeepLinkActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            DeepLinkActivityInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            DeepLinkActivityInjector.injectToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            DeepLinkActivityInjector.injectAnalyticsHelper(instance,
                    (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectDeepLink(DeepLinkActivity deepLinkActivity) {
            injectActivity(deepLinkActivity);
        }

        @Override
        public void inject(Object o10) {
            injectDeepLink(((DeepLinkActivity) (o10)));
        }
    }

    /**
     * Like BranchSelectionInjectorImpl, it keeps an AuthModule and builds the activity's factory
     * from it on each injection rather than using the shared one.
     */
    private static final class BranchInfoInjectorImpl implements BranchInfoSubcomponent {
        private final BranchInfoInjectorImpl self = this;
        private final ComponentImpl component;
        private final AuthModule authModule;

        private BranchInfoInjectorImpl(ComponentImpl component, AuthModule authModule, BranchInfoActivity instance) {
            this.component = component;
            this.authModule = authModule;
        }

        private ViewModelFactory createAuthViewModel() {
            return AuthViewModelProvider.provideViewModelFactory(authModule, (App) ComponentImpl.getContextProvider(component).get());
        }

        private BranchInfoActivity injectActivity(BranchInfoActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            BranchInfoActivityInjector.injectViewModelFactory(instance, createAuthViewModel());
            BranchInfoActivityInjector.injectAnalyticsHelper(instance, (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectBranchInfo(BranchInfoActivity branchInfoActivity) {
            injectActivity(branchInfoActivity);
        }

        @Override
        public void inject(Object o11) {
            injectBranchInfo(((BranchInfoActivity) (o11)));
        }
    }

    private static final class TermsInjectorImpl implements TermsSubcomponent {
        private final TermsInjectorImpl self = this;
        private final ComponentImpl component;

        private TermsInjectorImpl(ComponentImpl component, TermsAndConditionsActivity instance) {
            this.component = component;
        }

        private TermsAndConditionsActivity injectActivity(TermsAndConditionsActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            TermsAndConditionsActivityInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            TermsAndConditionsActivityInjector.injectToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            TermsAndConditionsActivityInjector.injectAnalyticsHelper(instance,
                    (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectTerms(TermsAndConditionsActivity termsAndConditionsActivity) {
            injectActivity(termsAndConditionsActivity);
        }

        @Override
        public void inject(Object o12) {
            injectTerms(((TermsAndConditionsActivity) (o12)));
        }
    }

    /**
     * Base members, the shared factory and analytics, the same set FeatureOverviewActivity
     * receives.
     */
    private static final class WhatsNewInjectorImpl implements WhatsNewSubcomponent {
        private final WhatsNewInjectorImpl self = this;
        private final ComponentImpl component;

        private WhatsNewInjectorImpl(ComponentImpl component, WhatsNewActivity instance) {
            this.component = component;
        }

        private WhatsNewActivity injectActivity(WhatsNewActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            WhatsNewActivityInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            WhatsNewActivityInjector.injectAnalyticsHelper(instance,
                    (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectWhatsNew(WhatsNewActivity whatsNewActivity) {
            injectActivity(whatsNewActivity);
        }

        @Override
        public void inject(Object o13) {
            injectWhatsNew(((WhatsNewActivity) (o13)));
        }
    }

    private static final class FeatureOverviewInjectorImpl implements FeatureOverviewSubcomponent {
        private final FeatureOverviewInjectorImpl self = this;
        private final ComponentImpl component;

        private FeatureOverviewInjectorImpl(ComponentImpl component, FeatureOverviewActivity instance) {
            this.component = component;
        }

        private FeatureOverviewActivity injectActivity(FeatureOverviewActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            FeatureOverviewMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            FeatureOverviewMembersInjector.injectAnalytics(instance,
                    (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectFeatureOverview(FeatureOverviewActivity featureOverviewActivity) {
            injectActivity(featureOverviewActivity);
        }

        @Override
        public void inject(Object o14) {
            injectFeatureOverview(((FeatureOverviewActivity) (o14)));
        }
    }

    /**
     * AnimationViewPagerFragment receives a single member, the shared view-model factory.
     */
    private static final class AboutInjectorImpl implements AboutSubcomponent {
        private final AboutInjectorImpl self = this;
        private final ComponentImpl component;

        private AboutInjectorImpl(ComponentImpl component, AnimationViewPagerFragment instance) {
            this.component = component;
        }

        private AnimationViewPagerFragment injectAbout(AnimationViewPagerFragment instance) {
            AnimationViewPagerFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            return instance;
        }

        public void injectAboutBase(AnimationViewPagerFragment animationViewPagerFragment) {
            injectAbout(animationViewPagerFragment);
        }

        @Override
        public void inject(Object o15) {
            injectAboutBase(((AnimationViewPagerFragment) (o15)));
        }
    }

    /**
     * Injector for ClassDetailsActivity, which has the most member assignments of any activity
     * injector here, eight: base members, toast, shared factory, a new PurchaseDialogHelper,
     * calendar permissions, analytics and GoogleFitHelper.
     */
    private static final class ClassDetailsInjectorImpl implements ClassDetailsSubcomponent {
        private final ClassDetailsInjectorImpl self = this;
        private final ComponentImpl component;

        private ClassDetailsInjectorImpl(ComponentImpl component, ClassDetailsActivity instance) {
            this.component = component;
        }

        private ClassDetailsActivity injectActivity(ClassDetailsActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            ClassDetailsActivityInjector.injectToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            ClassDetailsActivityInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            // A new PurchaseDialogHelper is created on each injection, as in ScheduleInjectorImpl.
            ClassDetailsActivityInjector.injectNavigator(instance, new PurchaseDialogHelper());
            ClassDetailsActivityInjector.injectCalendarPermissions(instance, (CalendarPermissions) ComponentImpl.getUserProvider(component).get());
            ClassDetailsActivityInjector.injectMessages(instance, (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            ClassDetailsActivityInjector.injectClassDetailsPresenter(instance, (GoogleFitHelper) ComponentImpl.getEventBusProvider(component).get());
            return instance;
        }

        public void injectClassDetails(ClassDetailsActivity classDetailsActivity) {
            injectActivity(classDetailsActivity);
        }

        @Override
        public void inject(Object o16) {
            injectClassDetails(((ClassDetailsActivity) (o16)));
        }
    }

    /**
     * Injector for the schedule MyBookingFragment. Being a fragment it skips the base members, but
     * it shares calendar permissions and GoogleFitHelper with the TimetableFragment injector.
     */
    private static final class MyBookingInjectorImpl implements MyBookingSubcomponent {
        private final MyBookingInjectorImpl self = this;
        private final ComponentImpl component;

        private MyBookingInjectorImpl(ComponentImpl component, MyBookingFragment instance) {
            this.component = component;
        }

        private MyBookingFragment injectFragment(MyBookingFragment instance) {
            MyBookingFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            MyBookingFragmentInjector.injectToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            MyBookingFragmentInjector.injectCalendarPermissions(instance, (CalendarPermissions) ComponentImpl.getUserProvider(component).get());
            MyBookingFragmentInjector.injectMessenger(instance, (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            MyBookingFragmentInjector.injectWaitlistManager(instance, (GoogleFitHelper) ComponentImpl.getEventBusProvider(component).get());
            return instance;
        }

        public void injectFragmentBase(MyBookingFragment myBookingFragment) {
            injectFragment(myBookingFragment);
        }

        @Override
        public void inject(Object o17) {
            injectFragmentBase(((MyBookingFragment) (o17)));
        }
    }

    /**
     * Base members, the shared factory and analytics; no toast.
     */
    private static final class MembershipDetailsInjectorImpl implements MembershipDetailsSubcomponent {
        private final MembershipDetailsInjectorImpl self = this;
        private final ComponentImpl component;

        private MembershipDetailsInjectorImpl(ComponentImpl component, MembershipDetailsActivity instance) {
            this.component = component;
        }

        private MembershipDetailsActivity injectActivity(MembershipDetailsActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            MembershipDetailsMembersInjector.injectViewModelFactory(instance,
                    (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            MembershipDetailsMembersInjector.injectAnalytics(instance,
                    (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectMembershipDetails(MembershipDetailsActivity membershipDetailsActivity) {
            injectActivity(membershipDetailsActivity);
        }

        @Override
        public void inject(Object o18) {
            injectMembershipDetails(((MembershipDetailsActivity) (o18)));
        }
    }

    /**
     * The MembershipDetails set plus the shared toast.
     */
    private static final class MembershipNewHoldInjectorImpl implements MembershipNewHoldSubcomponent {
        private final MembershipNewHoldInjectorImpl self = this;
        private final ComponentImpl component;

        private MembershipNewHoldInjectorImpl(ComponentImpl component, MembershipNewHoldActivity instance) {
            this.component = component;
        }

        private MembershipNewHoldActivity injectActivity(MembershipNewHoldActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            MembershipNewHoldMembersInjector.injectToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            MembershipNewHoldMembersInjector.injectViewModelFactory(instance,
                    (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            MembershipNewHoldMembersInjector.injectAnalytics(instance,
                    (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectMembershipNewHold(MembershipNewHoldActivity membershipNewHoldActivity) {
            injectActivity(membershipNewHoldActivity);
        }

        @Override
        public void inject(Object o19) {
            injectMembershipNewHold(((MembershipNewHoldActivity) (o19)));
        }
    }

    /**
     * Base members, factory, toast and analytics, the same set as MembershipNewHoldActivity,
     * assigned in a different order.
     */
    private static final class VisitPassesInjectorImpl implements VisitPassesSubcomponent {
        private final VisitPassesInjectorImpl self = this;
        private final ComponentImpl component;

        private VisitPassesInjectorImpl(ComponentImpl component, VisitPassesActivity instance) {
            this.component = component;
        }

        private VisitPassesActivity injectActivity(VisitPassesActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            VisitPassesMembersInjector.injectViewModelFactory(instance,
                    (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            VisitPassesMembersInjector.injectToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            VisitPassesMembersInjector.injectAnalytics(instance,
                    (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectVisitPasses(VisitPassesActivity visitPassesActivity) {
            injectActivity(visitPassesActivity);
        }

        @Override
        public void inject(Object o20) {
            injectVisitPasses(((VisitPassesActivity) (o20)));
        }
    }

    /**
     * Injector for PurchaseVisitPassActivity. Besides the shared factory it hands the activity a
     * PurchaseVisitPassViewModel that it creates and fills itself, so every injection yields a new
     * view model independent of viewModelFactoryProvider.
     */
    private static final class PurchaseVisitPassInjectorImpl implements PurchaseVisitPassSubcomponent {
        private final PurchaseVisitPassInjectorImpl self = this;
        private final ComponentImpl component;

        private PurchaseVisitPassInjectorImpl(ComponentImpl component, PurchaseVisitPassActivity instance) {
            this.component = component;
        }

        private PurchaseVisitPassActivity injectActivity(PurchaseVisitPassActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            PurchaseVisitPassMembersInjector.injectViewModelFactory(instance,
                    (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            // createPurchaseVisitPassViewModel runs in the middle of injection, reading
            // contextProvider and accountRepositoryProvider; either value is created here if
            // nothing used it before.
            PurchaseVisitPassMembersInjector.injectViewModel(instance, createPurchaseVisitPassViewModel());
            PurchaseVisitPassMembersInjector.injectToast(instance,
                    (Toast) ComponentImpl.getToastProvider(component).get());
            PurchaseVisitPassMembersInjector.injectAnalytics(instance,
                    (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        /**
         * Same single assignment as SubcomponentImpl's helper of this name; this class holds only
         * the ComponentImpl, not a SubcomponentImpl to call.
         */
        private PurchaseVisitPassViewModel injectPurchaseVisitPassViewModel(PurchaseVisitPassViewModel instance) {
            PurchaseVisitPassViewModelMembersInjector.injectAccountsViewModel(instance, (AccountsViewModel) ComponentImpl.getAccountProvider(component).get());
            return instance;
        }

        private PurchaseVisitPassViewModel createPurchaseVisitPassViewModel() {
            return injectPurchaseVisitPassViewModel(PurchaseVisitPassViewModelFactory.create((App) ComponentImpl.getContextProvider(component).get()));
        }

        public void injectPurchaseVisitPass(PurchaseVisitPassActivity purchaseVisitPassActivity) {
            injectActivity(purchaseVisitPassActivity);
        }

        @Override
        public void inject(Object o21) {
            injectPurchaseVisitPass(((PurchaseVisitPassActivity) (o21)));
        }
    }

    /**
     * Injector for UpdatePaymentMethodCreditCardActivity. The value handed to injectViewModel is a
     * new SessionService, built and filled by the two helpers below.
     */
    private static final class UpdateCreditCardInjectorImpl implements UpdateCreditCardSubcomponent {
        private final UpdateCreditCardInjectorImpl self = this;
        private final ComponentImpl component;

        private UpdateCreditCardInjectorImpl(ComponentImpl component, UpdatePaymentMethodCreditCardActivity instance) {
            this.component = component;
        }

        private UpdatePaymentMethodCreditCardActivity injectActivity(UpdatePaymentMethodCreditCardActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            UpdatePaymentMethodCreditCardMembersInjector.injectViewModelFactory(instance,
                    (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            // createPaymentRepository runs once per injection, so two activity instances receive
            // two SessionService objects that share one AccountsViewModel.
            UpdatePaymentMethodCreditCardMembersInjector.injectViewModel(instance, createPaymentRepository());
            UpdatePaymentMethodCreditCardMembersInjector.injectToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            UpdatePaymentMethodCreditCardMembersInjector.injectAnalytics(instance,
                    (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        private SessionService injectSessionService(SessionService instance) {
            SessionServiceMembersInjector.injectAccountsViewModel(instance, (AccountsViewModel) ComponentImpl.getAccountProvider(component).get());
            return instance;
        }

        /**
         * Builds the SessionService from the App and gives it the shared AccountsViewModel; a new
         * one per call.
         */
        private SessionService createPaymentRepository() {
            return injectSessionService(SessionServiceFactory.create((App) ComponentImpl.getContextProvider(component).get()));
        }

        public void injectUpdateCreditCard(UpdatePaymentMethodCreditCardActivity updatePaymentMethodCreditCardActivity) {
            injectActivity(updatePaymentMethodCreditCardActivity);
        }

        @Override
        public void inject(Object o22) {
            injectUpdateCreditCard(((UpdatePaymentMethodCreditCardActivity) (o22)));
        }
    }

    /**
     * Wired the same way as the credit-card injector, including a new SessionService per
     * injection, for UpdatePaymentMethodBankAccountActivity.
     */
    private static final class UpdateBankAccountInjectorImpl implements UpdateBankAccountSubcomponent {
        private final UpdateBankAccountInjectorImpl self = this;
        private final ComponentImpl component;

        private UpdateBankAccountInjectorImpl(ComponentImpl component, UpdatePaymentMethodBankAccountActivity instance) {
            this.component = component;
        }

        private UpdatePaymentMethodBankAccountActivity injectActivity(UpdatePaymentMethodBankAccountActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            UpdatePaymentMethodBankAccountMembersInjector.injectViewModelFactory(instance,
                    (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            UpdatePaymentMethodBankAccountMembersInjector.injectViewModel(instance, createPaymentRepository());
            UpdatePaymentMethodBankAccountMembersInjector.injectToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            UpdatePaymentMethodBankAccountMembersInjector.injectAnalytics(instance,
                    (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        private SessionService injectSessionService(SessionService instance) {
            SessionServiceMembersInjector.injectAccountsViewModel(instance, (AccountsViewModel) ComponentImpl.getAccountProvider(component).get());
            return instance;
        }

        private SessionService createPaymentRepository() {
            return injectSessionService(SessionServiceFactory.create((App) ComponentImpl.getContextProvider(component).get()));
        }

        public void injectUpdateBankAccount(UpdatePaymentMethodBankAccountActivity updatePaymentMethodBankAccountActivity) {
            injectActivity(updatePaymentMethodBankAccountActivity);
        }

        @Override
        public void inject(Object o23) {
            injectUpdateBankAccount(((UpdatePaymentMethodBankAccountActivity) (o23)));
        }
    }

    /**
     * Injector for OverduePaymentActivity. The value handed to injectViewModel is a new
     * CustomerService.
     */
    private static final class OverduePaymentInjectorImpl implements OverduePaymentSubcomponent {
        private final OverduePaymentInjectorImpl self = this;
        private final ComponentImpl component;

        private OverduePaymentInjectorImpl(ComponentImpl component, OverduePaymentActivity instance) {
            this.component = component;
        }

        private OverduePaymentActivity injectActivity(OverduePaymentActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            OverduePaymentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            // createBillingService runs here, between the shared factory and the toast, so the
            // CustomerService exists before the remaining members are set.
            OverduePaymentMembersInjector.injectViewModel(instance, createBillingService());
            OverduePaymentMembersInjector.injectToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            OverduePaymentMembersInjector.injectAnalytics(instance, (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        private CustomerService injectBillingService(CustomerService instance) {
            CustomerServiceMembersInjector.injectAccountsViewModel(instance, (AccountsViewModel) ComponentImpl.getAccountProvider(component).get());
            return instance;
        }

        /**
         * Builds a new CustomerService from the App for each injection and gives it the shared
         * AccountsViewModel.
         */
        private CustomerService createBillingService() {
            return injectBillingService(CustomerServiceFactory.create((App) ComponentImpl.getContextProvider(component).get()));
        }

        public void injectOverduePayment(OverduePaymentActivity overduePaymentActivity) {
            injectActivity(overduePaymentActivity);
        }

        @Override
        public void inject(Object o24) {
            injectOverduePayment(((OverduePaymentActivity) (o24)));
        }
    }

    /**
     * Injector for ActivitiesFragment: the shared factory, a toast, analytics and GoogleFitHelper.
     */
    private static final class TabInjectorImpl implements TabSubcomponent {
        private final TabInjectorImpl self = this;
        private final ComponentImpl component;

        private TabInjectorImpl(ComponentImpl component, ActivitiesFragment instance) {
            this.component = component;
        }

        private ActivitiesFragment injectTab(ActivitiesFragment instance) {
            TabFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            TabFragmentMembersInjector.injectToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            TabFragmentMembersInjector.injectAnalytics(instance, (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            TabFragmentMembersInjector.injectGoogleFitHelper(instance, (GoogleFitHelper) ComponentImpl.getEventBusProvider(component).get());
            return instance;
        }

        public void injectTabBase(ActivitiesFragment tabFragment) {
            injectTab(tabFragment);
        }

        @Override
        public void inject(Object o25) {
            injectTabBase(((ActivitiesFragment) (o25)));
        }
    }

    /**
     * Injector for RingFragment. It takes TSGSharedPreferences directly through
     * RingFragmentInjector, since fragments here receive no base members.
     */
    private static final class SummaryInjectorImpl implements SummarySubcomponent {
        private final SummaryInjectorImpl self = this;
        private final ComponentImpl component;

        private SummaryInjectorImpl(ComponentImpl component, RingFragment instance) {
            this.component = component;
        }

        private RingFragment injectSummary(RingFragment instance) {
            RingFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            // The same cached preferences object the activities get through
            // BaseActivityMembersInjector.
            RingFragmentInjector.injectPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            RingFragmentInjector.injectAnalyticsHelper(instance,
                    (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectSummaryBase(RingFragment ringFragment) {
            injectSummary(ringFragment);
        }

        @Override
        public void inject(Object o26) {
            injectSummaryBase(((RingFragment) (o26)));
        }
    }

    /**
     * GoalsActivity gets the base members, shared factory, toast and analytics.
     */
    private static final class GoalsInjectorImpl implements GoalsSubcomponent {
        private final GoalsInjectorImpl self = this;
        private final ComponentImpl component;

        private GoalsInjectorImpl(ComponentImpl component, GoalsActivity instance) {
            this.component = component;
        }

        private GoalsActivity injectActivity(GoalsActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            GoalsActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            GoalsActivityMembersInjector.injectToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            GoalsActivityMembersInjector.injectAnalytics(instance, (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectGoals(GoalsActivity goalsActivity) {
            injectActivity(goalsActivity);
        }

        @Override
        public void inject(Object o27) {
            injectGoals(((GoalsActivity) (o27)));
        }
    }

    /**
     * Injector for SplashActivity. Unlike the other five authentication injectors it keeps no
     * AuthModule, takes the shared viewModelFactoryProvider and sets no analytics.
     */
    private static final class SplashInjectorImpl implements SplashSubcomponent {
        private final SplashInjectorImpl self = this;
        private final ComponentImpl component;

        /**
         * Takes no activity, since its builder is finished with build() rather than
         * create(Object); the activity arrives later through inject.
         */
        private SplashInjectorImpl(ComponentImpl component) {
            this.component = component;
        }

        private SplashActivity injectActivity(SplashActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            // Preferences are handed over twice through the base injector. Both read
            // preferencesProvider.
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            SplashActivityMembersInjector.injectViewModelFactory(instance,
                    (ViewModelProvider.Factory) ComponentImpl.getViewModelFactoryProvider(component).get());
            SplashActivityMembersInjector.injectToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            return instance;
        }

        public void injectSplash(SplashActivity splashActivity) {
            injectActivity(splashActivity);
        }

        @Override
        public void inject(Object o28) {
            injectSplash(((SplashActivity) (o28)));
        }
    }

    /**
     * Injector for LoginActivity. It receives a new AuthModule from its builder's build() and
     * makes the activity's factory from it on each injection.
     */
    private static final class LoginInjectorImpl implements LoginSubcomponent {
        private final LoginInjectorImpl self = this;
        private final ComponentImpl component;
        private final AuthModule authModule;

        /**
         * Stores the component and module only; no service is read until injection runs.
         */
        private LoginInjectorImpl(ComponentImpl component, AuthModule authModule) {
            this.component = component;
            this.authModule = authModule;
        }

        private ViewModelFactory createAuthViewModel() {
            return AuthViewModelProvider.provideViewModelFactory(authModule, (App) ComponentImpl.getContextProvider(component).get());
        }

        private LoginActivity injectActivity(LoginActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            // Second write of preferences through the base injector; the value comes from the same
            // cached provider, so both writes carry the same object.
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            LoginActivityMembersInjector.injectViewModelFactory(instance, createAuthViewModel());
            LoginActivityMembersInjector.injectToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            LoginActivityMembersInjector.injectAnalytics(instance, (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectLogin(LoginActivity loginActivity) {
            injectActivity(loginActivity);
        }

        @Override
        public void inject(Object o29) {
            injectLogin(((LoginActivity) (o29)));
        }
    }

    /**
     * Same members as LoginActivity, set through NoPasswordActivityMembersInjector.
     */
    private static final class NoPasswordInjectorImpl implements NoPasswordSubcomponent {
        private final NoPasswordInjectorImpl self = this;
        private final ComponentImpl component;
        private final AuthModule authModule;

        private NoPasswordInjectorImpl(ComponentImpl component, AuthModule authModule) {
            this.component = component;
            this.authModule = authModule;
        }

        private ViewModelFactory createAuthViewModel() {
            return AuthViewModelProvider.provideViewModelFactory(authModule, (App) ComponentImpl.getContextProvider(component).get());
        }

        private NoPasswordActivity injectActivity(NoPasswordActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            NoPasswordActivityMembersInjector.injectViewModelFactory(instance, createAuthViewModel());
            NoPasswordActivityMembersInjector.injectToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            NoPasswordActivityMembersInjector.injectAnalytics(instance,
                    (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectNoPassword(NoPasswordActivity noPasswordActivity) {
            injectActivity(noPasswordActivity);
        }

        @Override
        public void inject(Object o30) {
            injectNoPassword(((NoPasswordActivity) (o30)));
        }
    }

    /**
     * As Login, with analytics set through injectTracker.
     */
    private static final class VerifyCodeInjectorImpl implements VerifyCodeSubcomponent {
        private final VerifyCodeInjectorImpl self = this;
        private final ComponentImpl component;
        private final AuthModule authModule;

        private VerifyCodeInjectorImpl(ComponentImpl component, AuthModule authModule) {
            this.component = component;
            this.authModule = authModule;
        }

        private ViewModelFactory createAuthViewModel() {
            return AuthViewModelProvider.provideViewModelFactory(authModule, (App) ComponentImpl.getContextProvider(component).get());
        }

        private VerifyCodeActivity injectActivity(VerifyCodeActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            VerifyCodeActivityMembersInjector.injectViewModelFactory(instance, createAuthViewModel());
            VerifyCodeActivityMembersInjector.injectToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            VerifyCodeActivityMembersInjector.injectTracker(instance,
                    (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectVerifyCode(VerifyCodeActivity verifyCodeActivity) {
            injectActivity(verifyCodeActivity);
        }

        @Override
        public void inject(Object o31) {
            injectVerifyCode(((VerifyCodeActivity) (o31)));
        }
    }

    /**
     * Same wiring as LoginInjectorImpl, for SetPasswordActivity.
     */
    private static final class SetPasswordInjectorImpl implements SetPasswordSubcomponent {
        private final SetPasswordInjectorImpl self = this;
        private final ComponentImpl component;
        private final AuthModule authModule;

        private SetPasswordInjectorImpl(ComponentImpl component, AuthModule authModule) {
            this.component = component;
            this.authModule = authModule;
        }

        private ViewModelFactory createAuthViewModel() {
            return AuthViewModelProvider.provideViewModelFactory(authModule, (App) ComponentImpl.getContextProvider(component).get());
        }

        private SetPasswordActivity injectActivity(SetPasswordActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            SetPasswordActivityMembersInjector.injectViewModelFactory(instance, createAuthViewModel());
            SetPasswordActivityMembersInjector.injectToast(instance, (Toast) ComponentImpl.getToastProvider(component).get());
            SetPasswordActivityMembersInjector.injectAnalytics(instance,
                    (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectSetPassword(SetPasswordActivity setPasswordActivity) {
            injectActivity(setPasswordActivity);
        }

        @Override
        public void inject(Object o32) {
            injectSetPassword(((SetPasswordActivity) (o32)));
        }
    }

    /**
     * As Login but with no toast.
     */
    private static final class MemberSelectionInjectorImpl implements MemberSelectionSubcomponent {
        private final MemberSelectionInjectorImpl self = this;
        private final ComponentImpl component;
        private final AuthModule authModule;

        private MemberSelectionInjectorImpl(ComponentImpl component, AuthModule authModule) {
            this.component = component;
            this.authModule = authModule;
        }

        private ViewModelFactory createAuthViewModel() {
            return AuthViewModelProvider.provideViewModelFactory(authModule, (App) ComponentImpl.getContextProvider(component).get());
        }

        private MemberSelectionActivity injectActivity(MemberSelectionActivity instance) {
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            BaseActivityMembersInjector.injectDialogHelper(instance, (BookingRepository) ComponentImpl.getDialogProvider(component).get());
            BaseActivityMembersInjector.injectSharedPreferences(instance, (TSGSharedPreferences) ComponentImpl.getPreferencesProvider(component).get());
            // The factory is built from this injector's AuthModule, created by
            // MemberSelectionInjectorBuilder.build().
            MemberSelectionActivityMembersInjector.injectViewModelFactory(instance, createAuthViewModel());
            MemberSelectionActivityMembersInjector.injectAnalytics(instance,
                    (AnalyticsEvents) ComponentImpl.getApiClientProvider(component).get());
            return instance;
        }

        public void injectMemberSelection(MemberSelectionActivity memberSelectionActivity) {
            injectActivity(memberSelectionActivity);
        }

        @Override
        public void inject(Object o33) {
            injectMemberSelection(((MemberSelectionActivity) (o33)));
        }
    }

    /**
     * Used through create(Object): the instance is null-checked, then a new injector with a new
     * AuthModule is returned, so each activity instance gets its own AuthModule.
     */
    private static final class BranchSelectionInjectorBuilder implements BranchSelectionSubcomponent.Builder {
        private final ComponentImpl component;

        private BranchSelectionInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        /**
         * Casts to BranchSelectionActivity first, so a wrong type fails with ClassCastException,
         * while null passes the cast and then fails in checkNotNull with NullPointerException.
         */
        @Override
        public AndroidInjector create(Object o34) {
            return createInjector(((BranchSelectionActivity) (o34)));
        }

        public BranchSelectionSubcomponent createInjector(BranchSelectionActivity instance) {
            Preconditions.checkNotNull(instance);
            return new BranchSelectionInjectorImpl(component, new AuthModule(), instance);
        }
    }

    /**
     * Returns a ScheduleInjectorImpl after the null check; no AuthModule is created, since this
     * injector needs none.
     */
    private static final class ScheduleInjectorBuilder implements ScheduleSubcomponent.Builder {
        private final ComponentImpl component;

        private ScheduleInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o35) {
            return createInjector(((TimetableFragment) (o35)));
        }

        public ScheduleSubcomponent createInjector(TimetableFragment instance) {
            Preconditions.checkNotNull(instance);
            return new ScheduleInjectorImpl(component, instance);
        }
    }

    /**
     * Same pattern for MembershipsFragment: cast, null check, then a new ProfileInjectorImpl.
     */
    private static final class ProfileInjectorBuilder implements ProfileSubcomponent.Builder {
        private final ComponentImpl component;

        private ProfileInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o36) {
            return createInjector(((MembershipsFragment) (o36)));
        }

        public ProfileSubcomponent createInjector(MembershipsFragment instance) {
            Preconditions.checkNotNull(instance);
            return new ProfileInjectorImpl(component, instance);
        }
    }

    /**
     * Builder for booking.MyBookingFragment injectors.
     */
    private static final class NewsInjectorBuilder implements NewsSubcomponent.Builder {
        private final ComponentImpl component;

        private NewsInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o37) {
            return createInjector(((booking.MyBookingFragment) (o37)));
        }

        public NewsSubcomponent createInjector(booking.MyBookingFragment instance) {
            Preconditions.checkNotNull(instance);
            return new NewsInjectorImpl(component, instance);
        }
    }

    /**
     * One of the three create(Object) builders that allocate an AuthModule, along with
     * BranchSelection and BranchInfo.
     */
    private static final class MainInjectorBuilder implements MainSubcomponent.Builder {
        private final ComponentImpl component;

        private MainInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o38) {
            return createInjector(((MainActivity) (o38)));
        }

        public MainSubcomponent createInjector(MainActivity instance) {
            Preconditions.checkNotNull(instance);
            // The AuthModule is created per injector, so the factory MainActivity receives comes
            // from a module no other screen uses.
            return new MainInjectorImpl(component, new AuthModule(), instance);
        }
    }

    /**
     * Builds SettingsInjectorImpl after the null check; no module involved.
     */
    private static final class SettingsInjectorBuilder implements SettingsSubcomponent.Builder {
        private final ComponentImpl component;

        private SettingsInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o39) {
            return createInjector(((SettingsActivity) (o39)));
        }

        public SettingsSubcomponent createInjector(SettingsActivity instance) {
            Preconditions.checkNotNull(instance);
            return new SettingsInjectorImpl(component, instance);
        }
    }

    /**
     * Builder for PreferencesFragment injectors.
     */
    private static final class HolderInjectorBuilder implements HolderSubcomponent.Builder {
        private final ComponentImpl component;

        private HolderInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o40) {
            return createInjector(((PreferencesFragment) (o40)));
        }

        public HolderSubcomponent createInjector(PreferencesFragment instance) {
            Preconditions.checkNotNull(instance);
            return new HolderInjectorImpl(component, instance);
        }
    }

    /**
     * ExternalLinks builder: cast, null check, new injector.
     */
    private static final class ExternalLinksInjectorBuilder implements ExternalLinksSubcomponent.Builder {
        private final ComponentImpl component;

        private ExternalLinksInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o41) {
            return createInjector(((ExternalLinksActivity) (o41)));
        }

        public ExternalLinksSubcomponent createInjector(ExternalLinksActivity instance) {
            Preconditions.checkNotNull(instance);
            return new ExternalLinksInjectorImpl(component, instance);
        }
    }

    private static final class DeepLinkInjectorBuilder implements DeepLinkSubcomponent.Builder {
        private final ComponentImpl component;

        private DeepLinkInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o42) {
            return createInjector(((DeepLinkActivity) (o42)));
        }

        public DeepLinkSubcomponent createInjector(DeepLinkActivity instance) {
            Preconditions.checkNotNull(instance);
            return new DeepLinkInjectorImpl(component, instance);
        }
    }

    /**
     * Allocates a new AuthModule per injector for BranchInfoActivity, as the BranchSelection and
     * Main builders do.
     */
    private static final class BranchInfoInjectorBuilder implements BranchInfoSubcomponent.Builder {
        private final ComponentImpl component;

        private BranchInfoInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o43) {
            return createInjector(((BranchInfoActivity) (o43)));
        }

        public BranchInfoSubcomponent createInjector(BranchInfoActivity instance) {
            Preconditions.checkNotNull(instance);
            return new BranchInfoInjectorImpl(component, new AuthModule(), instance);
        }
    }

    private static final class TermsInjectorBuilder implements TermsSubcomponent.Builder {
        private final ComponentImpl component;

        private TermsInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o44) {
            return createInjector(((TermsAndConditionsActivity) (o44)));
        }

        public TermsSubcomponent createInjector(TermsAndConditionsActivity instance) {
            Preconditions.checkNotNull(instance);
            return new TermsInjectorImpl(component, instance);
        }
    }

    private static final class WhatsNewInjectorBuilder implements WhatsNewSubcomponent.Builder {
        private final ComponentImpl component;

        private WhatsNewInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o45) {
            return createInjector(((WhatsNewActivity) (o45)));
        }

        public WhatsNewSubcomponent createInjector(WhatsNewActivity instance) {
            Preconditions.checkNotNull(instance);
            return new WhatsNewInjectorImpl(component, instance);
        }
    }

    private static final class FeatureOverviewInjectorBuilder implements FeatureOverviewSubcomponent.Builder {
        private final ComponentImpl component;

        private FeatureOverviewInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o46) {
            return createInjector(((FeatureOverviewActivity) (o46)));
        }

        public FeatureOverviewSubcomponent createInjector(FeatureOverviewActivity instance) {
            Preconditions.checkNotNull(instance);
            return new FeatureOverviewInjectorImpl(component, instance);
        }
    }

    private static final class AboutInjectorBuilder implements AboutSubcomponent.Builder {
        private final ComponentImpl component;

        private AboutInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o47) {
            return createInjector(((AnimationViewPagerFragment) (o47)));
        }

        public AboutSubcomponent createInjector(AnimationViewPagerFragment instance) {
            Preconditions.checkNotNull(instance);
            return new AboutInjectorImpl(component, instance);
        }
    }

    /**
     * ClassDetails builder; the injector it returns creates its own PurchaseDialogHelper at
     * injection time.
     */
    private static final class ClassDetailsInjectorBuilder implements ClassDetailsSubcomponent.Builder {
        private final ComponentImpl component;

        private ClassDetailsInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o48) {
            return createInjector(((ClassDetailsActivity) (o48)));
        }

        public ClassDetailsSubcomponent createInjector(ClassDetailsActivity instance) {
            Preconditions.checkNotNull(instance);
            return new ClassDetailsInjectorImpl(component, instance);
        }
    }

    private static final class MyBookingInjectorBuilder implements MyBookingSubcomponent.Builder {
        private final ComponentImpl component;

        private MyBookingInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o49) {
            return createInjector(((MyBookingFragment) (o49)));
        }

        public MyBookingSubcomponent createInjector(MyBookingFragment instance) {
            Preconditions.checkNotNull(instance);
            return new MyBookingInjectorImpl(component, instance);
        }
    }

    private static final class MembershipDetailsInjectorBuilder implements MembershipDetailsSubcomponent.Builder {
        private final ComponentImpl component;

        private MembershipDetailsInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o50) {
            return createInjector(((MembershipDetailsActivity) (o50)));
        }

        public MembershipDetailsSubcomponent createInjector(MembershipDetailsActivity instance) {
            Preconditions.checkNotNull(instance);
            return new MembershipDetailsInjectorImpl(component, instance);
        }
    }

    private static final class MembershipNewHoldInjectorBuilder implements MembershipNewHoldSubcomponent.Builder {
        private final ComponentImpl component;

        private MembershipNewHoldInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o51) {
            return createInjector(((MembershipNewHoldActivity) (o51)));
        }

        public MembershipNewHoldSubcomponent createInjector(MembershipNewHoldActivity instance) {
            Preconditions.checkNotNull(instance);
            return new MembershipNewHoldInjectorImpl(component, instance);
        }
    }

    private static final class VisitPassesInjectorBuilder implements VisitPassesSubcomponent.Builder {
        private final ComponentImpl component;

        private VisitPassesInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o52) {
            return createInjector(((VisitPassesActivity) (o52)));
        }

        public VisitPassesSubcomponent createInjector(VisitPassesActivity instance) {
            Preconditions.checkNotNull(instance);
            return new VisitPassesInjectorImpl(component, instance);
        }
    }

    /**
     * Builder for PurchaseVisitPassActivity; the injector creates the view model only when inject
     * runs, not here.
     */
    private static final class PurchaseVisitPassInjectorBuilder implements PurchaseVisitPassSubcomponent.Builder {
        private final ComponentImpl component;

        private PurchaseVisitPassInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o53) {
            return createInjector(((PurchaseVisitPassActivity) (o53)));
        }

        public PurchaseVisitPassSubcomponent createInjector(PurchaseVisitPassActivity instance) {
            Preconditions.checkNotNull(instance);
            return new PurchaseVisitPassInjectorImpl(component, instance);
        }
    }

    /**
     * Credit-card builder; the SessionService is created later, during injection.
     */
    private static final class UpdateCreditCardInjectorBuilder implements UpdateCreditCardSubcomponent.Builder {
        private final ComponentImpl component;

        private UpdateCreditCardInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o54) {
            return createInjector(((UpdatePaymentMethodCreditCardActivity) (o54)));
        }

        public UpdateCreditCardSubcomponent createInjector(UpdatePaymentMethodCreditCardActivity instance) {
            Preconditions.checkNotNull(instance);
            return new UpdateCreditCardInjectorImpl(component, instance);
        }
    }

    private static final class UpdateBankAccountInjectorBuilder implements UpdateBankAccountSubcomponent.Builder {
        private final ComponentImpl component;

        private UpdateBankAccountInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o55) {
            return createInjector(((UpdatePaymentMethodBankAccountActivity) (o55)));
        }

        public UpdateBankAccountSubcomponent createInjector(UpdatePaymentMethodBankAccountActivity instance) {
            Preconditions.checkNotNull(instance);
            return new UpdateBankAccountInjectorImpl(component, instance);
        }
    }

    /**
     * Overdue-payment builder; the CustomerService is created during injection, not here.
     */
    private static final class OverduePaymentInjectorBuilder implements OverduePaymentSubcomponent.Builder {
        private final ComponentImpl component;

        private OverduePaymentInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o56) {
            return createInjector(((OverduePaymentActivity) (o56)));
        }

        public OverduePaymentSubcomponent createInjector(OverduePaymentActivity instance) {
            Preconditions.checkNotNull(instance);
            return new OverduePaymentInjectorImpl(component, instance);
        }
    }

    /**
     * Builder for ActivitiesFragment injectors.
     */
    private static final class TabInjectorBuilder implements TabSubcomponent.Builder {
        private final ComponentImpl component;

        private TabInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o57) {
            return createInjector(((ActivitiesFragment) (o57)));
        }

        public TabSubcomponent createInjector(ActivitiesFragment instance) {
            Preconditions.checkNotNull(instance);
            return new TabInjectorImpl(component, instance);
        }
    }

    /**
     * RingFragment builder: cast, null check, new SummaryInjectorImpl.
     */
    private static final class SummaryInjectorBuilder implements SummarySubcomponent.Builder {
        private final ComponentImpl component;

        private SummaryInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o58) {
            return createInjector(((RingFragment) (o58)));
        }

        public SummarySubcomponent createInjector(RingFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SummaryInjectorImpl(component, instance);
        }
    }

    private static final class GoalsInjectorBuilder implements GoalsSubcomponent.Builder {
        private final ComponentImpl component;

        private GoalsInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object o59) {
            return createInjector(((GoalsActivity) (o59)));
        }

        public GoalsSubcomponent createInjector(GoalsActivity instance) {
            Preconditions.checkNotNull(instance);
            return new GoalsInjectorImpl(component, instance);
        }
    }

    /**
     * Builder for the Splash flow. module() requires a SplashSubcomponent.Module, but build() does
     * not read it, so build() produces the same injector whether or not module() was called.
     */
    private static final class SplashInjectorBuilder implements SplashSubcomponent.Builder {
        private final ComponentImpl component;

        private SplashInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        /**
         * The module arrives as the shared ModuleHolder type and is cast before the null
         * check. A module of another kind fails with ClassCastException here, not in setModule.
         */
        @Override
        public ComponentBuilder module(ModuleHolder module) {
            return setModule((SplashSubcomponent.Module) module);
        }

        // The module is only checked for null.
        public SplashInjectorBuilder setModule(SplashSubcomponent.Module module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Creates the injector with only the component; SplashInjectorImpl takes no AuthModule.
         */
        @Override
        public SplashSubcomponent build() {
            return new SplashInjectorImpl(component);
        }
    }

    /**
     * module() casts to LoginSubcomponent.Module, so a holder of another kind fails there with
     * ClassCastException; build() then creates the injector with a new AuthModule.
     */
    private static final class LoginInjectorBuilder implements LoginSubcomponent.Builder {
        private final ComponentImpl component;

        private LoginInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public ComponentBuilder module(ModuleHolder module) {
            return setModule((LoginSubcomponent.Module) module);
        }

        // The module is only checked for null.
        public LoginInjectorBuilder setModule(LoginSubcomponent.Module module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * A new AuthModule per build(), so two LoginActivity injectors do not share one.
         */
        @Override
        public LoginSubcomponent build() {
            return new LoginInjectorImpl(component, new AuthModule());
        }
    }

    /**
     * Same module() and build() pattern as the Login builder, for NoPasswordActivity.
     */
    private static final class NoPasswordInjectorBuilder implements NoPasswordSubcomponent.Builder {
        private final ComponentImpl component;

        private NoPasswordInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public ComponentBuilder module(ModuleHolder module) {
            return setModule((NoPasswordSubcomponent.Module) module);
        }

        // The module is only checked for null.
        public NoPasswordInjectorBuilder setModule(NoPasswordSubcomponent.Module module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public NoPasswordSubcomponent build() {
            return new NoPasswordInjectorImpl(component, new AuthModule());
        }
    }

    /**
     * Same pattern for VerifyCodeActivity; each build() gives a new injector and AuthModule.
     */
    private static final class VerifyCodeInjectorBuilder implements VerifyCodeSubcomponent.Builder {
        private final ComponentImpl component;

        private VerifyCodeInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public ComponentBuilder module(ModuleHolder module) {
            return setModule((VerifyCodeSubcomponent.Module) module);
        }

        // The module is only checked for null.
        public VerifyCodeInjectorBuilder setModule(VerifyCodeSubcomponent.Module module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public VerifyCodeSubcomponent build() {
            return new VerifyCodeInjectorImpl(component, new AuthModule());
        }
    }

    /**
     * Same pattern for SetPasswordActivity.
     */
    private static final class SetPasswordInjectorBuilder implements SetPasswordSubcomponent.Builder {
        private final ComponentImpl component;

        private SetPasswordInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public ComponentBuilder module(ModuleHolder module) {
            return setModule((SetPasswordSubcomponent.Module) module);
        }

        // The module is only checked for null.
        public SetPasswordInjectorBuilder setModule(SetPasswordSubcomponent.Module module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public SetPasswordSubcomponent build() {
            return new SetPasswordInjectorImpl(component, new AuthModule());
        }
    }

    /**
     * Last of the six authentication builders, each wired the same way: a checked cast in
     * module(), a null check in setModule and a new injector per build().
     */
    private static final class MemberSelectionInjectorBuilder implements MemberSelectionSubcomponent.Builder {
        private final ComponentImpl component;

        private MemberSelectionInjectorBuilder(ComponentImpl component) {
            this.component = component;
        }

        @Override
        public ComponentBuilder module(ModuleHolder module) {
            return setModule((MemberSelectionSubcomponent.Module) module);
        }

        // The module is only checked for null.
        public MemberSelectionInjectorBuilder setModule(MemberSelectionSubcomponent.Module module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public MemberSelectionSubcomponent build() {
            // As with the other authentication builders, the module given to module() plays no
            // part in the injector built here.
            return new MemberSelectionInjectorImpl(component, new AuthModule());
        }
    }
}
