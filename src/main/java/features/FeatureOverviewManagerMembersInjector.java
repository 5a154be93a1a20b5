package features;

/**
 * Writes the public field directly. It is called by the factory after construction.
 */
public abstract class FeatureOverviewManagerMembersInjector implements e6.a_2 {

  public static void injectWhatsNewLocalRepository(FeatureOverviewManager instance,
      WhatsNewManager whatsNewLocalRepository) {
    instance.whatsNewLocalRepository = whatsNewLocalRepository;
  }
}
