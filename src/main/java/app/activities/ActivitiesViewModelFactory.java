/*
 * Supplies ActivitiesViewModel instances through javax.inject.Provider. get builds the view model
 * from the app, then injects the authentication and features repositories before returning it.
 * Because of that order, a view model from get() can fetch immediately, while one from
 * provideActivitiesViewModel alone has neither repository set. Each get call pulls fresh values
 * from all three providers and returns a new view model.
 */
package app.activities;

import auth.AuthViewModel;

import features.FeaturesRepository;

import nz.co.torlalio.App;

public final class ActivitiesViewModelFactory implements javax.inject.Provider {
   private final javax.inject.Provider appProvider;
   private final javax.inject.Provider authenticationRepositoryProvider;
   private final javax.inject.Provider featuresRepositoryProvider;

   public ActivitiesViewModelFactory(javax.inject.Provider appProvider, javax.inject.Provider authenticationRepositoryProvider, javax.inject.Provider featuresRepositoryProvider) {
      this.appProvider = appProvider;
      this.authenticationRepositoryProvider = authenticationRepositoryProvider;
      this.featuresRepositoryProvider = featuresRepositoryProvider;
   }

   public static ActivitiesViewModelFactory create(javax.inject.Provider appProvider, javax.inject.Provider authenticationRepositoryProvider, javax.inject.Provider featuresRepositoryProvider) {
      return new ActivitiesViewModelFactory(appProvider, authenticationRepositoryProvider, featuresRepositoryProvider);
   }

   /**
    * Only constructs the view model. The caller must still inject both repositories before any
    * fetch or flag check.
    */
   public static ActivitiesViewModel provideActivitiesViewModel(App app) {
      return new ActivitiesViewModel(app);
   }

   @Override
   public ActivitiesViewModel get() {
      // The providers are untyped, so the casts fail at runtime if a provider supplies the wrong
      // type.
      ActivitiesViewModel viewModel = provideActivitiesViewModel((App)this.appProvider.get());
      ActivitiesViewModelInjector.injectAuthenticationRepository(viewModel, (AuthViewModel)this.authenticationRepositoryProvider.get());
      ActivitiesViewModelInjector.injectFeaturesRepository(viewModel, (FeaturesRepository)this.featuresRepositoryProvider.get());
      return viewModel;
   }
}
