/*
 * Provider that builds a WhatsNewManager from the App supplied by its provider, then assigns its
 * preferences and FeaturesRepository through WhatsNewManagerMembersInjector. The constructor
 * parses the What's New asset before either field is set.
 */
package features;

import nz.co.torlalio.App;
import nz.co.torlalio.common.TSGSharedPreferences;

public final class WhatsNewManagerFactory implements javax.inject.Provider {
  private final javax.inject.Provider appProvider;

  private final javax.inject.Provider preferencesProvider;

  private final javax.inject.Provider featuresRepositoryProvider;

  public WhatsNewManagerFactory(javax.inject.Provider appProvider,
      javax.inject.Provider preferencesProvider,
      javax.inject.Provider featuresRepositoryProvider) {
    this.appProvider = appProvider;
    this.preferencesProvider = preferencesProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
  }

  @Override
  public WhatsNewManager get() {
    // The config loads inside the constructor, which reads only assets and not the preferences
    // injected below.
    WhatsNewManager instance = newInstance((App) appProvider.get());
    WhatsNewManagerMembersInjector.injectPreferences(instance, (TSGSharedPreferences) preferencesProvider.get());
    // Needed before getContent or shouldShowWhatsNew, which check each item's feature through this
    // repository.
    WhatsNewManagerMembersInjector.injectFeaturesRepository(instance, (FeaturesRepository) featuresRepositoryProvider.get());
    return instance;
  }

  public static WhatsNewManagerFactory create(javax.inject.Provider appProvider,
      javax.inject.Provider preferencesProvider,
      javax.inject.Provider featuresRepositoryProvider) {
    return new WhatsNewManagerFactory(appProvider, preferencesProvider, featuresRepositoryProvider);
  }

  public static WhatsNewManager newInstance(App app) {
    return new WhatsNewManager(app);
  }
}
