package features;

import nz.co.torlalio.App;

/**
 * Builds a FeatureOverviewManager on every get() call. The constructor already reads the config
 * asset, and whatsNewLocalRepository is injected afterwards.
 */
public final class FeatureOverviewManagerFactory implements i6.a_2 {
  private final i6.a_2 appProvider;

  private final i6.a_2 featuresRepositoryProvider;

  private final i6.a_2 whatsNewLocalRepositoryProvider;

  public FeatureOverviewManagerFactory(i6.a_2 appProvider,
      i6.a_2 featuresRepositoryProvider,
      i6.a_2 whatsNewLocalRepositoryProvider) {
    this.appProvider = appProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
    this.whatsNewLocalRepositoryProvider = whatsNewLocalRepositoryProvider;
  }

  @Override
  public FeatureOverviewManager get() {
    // Config loads inside the constructor, before injection, so loading must not depend on
    // whatsNewLocalRepository.
    FeatureOverviewManager instance = newInstance((App) appProvider.get(), (FeaturesRepository) featuresRepositoryProvider.get());
    FeatureOverviewManagerMembersInjector.injectWhatsNewLocalRepository(instance, (WhatsNewManager) whatsNewLocalRepositoryProvider.get());
    return instance;
  }

  public static FeatureOverviewManagerFactory create(i6.a_2 appProvider,
      i6.a_2 featuresRepositoryProvider,
      i6.a_2 whatsNewLocalRepositoryProvider) {
    return new FeatureOverviewManagerFactory(appProvider, featuresRepositoryProvider, whatsNewLocalRepositoryProvider);
  }

  /**
   * Returns an instance whose whatsNewLocalRepository is still null.
   */
  public static FeatureOverviewManager newInstance(App app,
      FeaturesRepository featuresRepository) {
    return new FeatureOverviewManager(app, featuresRepository);
  }
}
