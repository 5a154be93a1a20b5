package app.activities;

import auth.AuthViewModel;

import features.FeaturesRepository;

import nz.co.torlalio.App;

/**
 * Provider that builds a new ActivitiesViewModel on each get() and then fills both of its
 * repository fields.
 */
public final class ActivitiesViewModelFactory implements i6.a_2 {
   private final i6.a_2 appProvider;
   private final i6.a_2 authenticationRepositoryProvider;
   private final i6.a_2 featuresRepositoryProvider;

   public ActivitiesViewModelFactory(i6.a_2 appProvider, i6.a_2 authenticationRepositoryProvider, i6.a_2 featuresRepositoryProvider) {
      this.appProvider = appProvider;
      this.authenticationRepositoryProvider = authenticationRepositoryProvider;
      this.featuresRepositoryProvider = featuresRepositoryProvider;
   }

   /**
    * Static creation point matching the three-provider constructor.
    */
   public static ActivitiesViewModelFactory create(i6.a_2 appProvider, i6.a_2 authenticationRepositoryProvider, i6.a_2 featuresRepositoryProvider) {
      return new ActivitiesViewModelFactory(appProvider, authenticationRepositoryProvider, featuresRepositoryProvider);
   }

   public static ActivitiesViewModel provideActivitiesViewModel(App app) {
      return new ActivitiesViewModel(app);
   }

   @Override
   public ActivitiesViewModel get() {
      // The view model is constructed first, then injected. The constructor needs only App, and
      // both repository getters throw until the two calls below have run.
      ActivitiesViewModel viewModel = provideActivitiesViewModel((App)this.appProvider.get());
      ActivitiesViewModelInjector.injectAuthenticationRepository(viewModel, (AuthViewModel)this.authenticationRepositoryProvider.get());
      ActivitiesViewModelInjector.injectFeaturesRepository(viewModel, (FeaturesRepository)this.featuresRepositoryProvider.get());
      return viewModel;
   }
}
