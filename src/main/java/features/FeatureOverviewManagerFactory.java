/*
 * Provider that builds a FeatureOverviewManager from the App and FeaturesRepository supplied by
 * its providers, then assigns its WhatsNewManager field through the members injector.
 */
package features;

import nz.co.torlalio.App;

public final class FeatureOverviewManagerFactory implements javax.inject.Provider {
  private final javax.inject.Provider appProvider;

  private final javax.inject.Provider featuresRepositoryProvider;

  private final javax.inject.Provider whatsNewLocalRepositoryProvider;

  public FeatureOverviewManagerFactory(javax.inject.Provider appProvider,
      javax.inject.Provider featuresRepositoryProvider,
      javax.inject.Provider whatsNewLocalRepositoryProvider) {
    this.appProvider = appProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
    this.whatsNewLocalRepositoryProvider = whatsNewLocalRepositoryProvider;
  }

  @Override
  public FeatureOverviewManager get() {
    // The constructor reads the asset config here, before the WhatsNewManager is assigned;
    // loadConfig does not use that field.
    FeatureOverviewManager instance = newInstance((App) appProvider.get(), (FeaturesRepository) featuresRepositoryProvider.get());
    // Must happen before callers use the manager, because refreshEnabledFeatures and
    // markWhatsNewSeen dereference this field.
    FeatureOverviewManagerMembersInjector.injectWhatsNewLocalRepository(instance, (WhatsNewManager) whatsNewLocalRepositoryProvider.get());
    return instance;
  }

  public static FeatureOverviewManagerFactory create(javax.inject.Provider appProvider,
      javax.inject.Provider featuresRepositoryProvider,
      javax.inject.Provider whatsNewLocalRepositoryProvider) {
    return new FeatureOverviewManagerFactory(appProvider, featuresRepositoryProvider, whatsNewLocalRepositoryProvider);
  }

  public static FeatureOverviewManager newInstance(App app,
      FeaturesRepository featuresRepository) {
    return new FeatureOverviewManager(app, featuresRepository);
  }
}
