/*
 * Static setter that assigns FeatureOverviewManager's public WhatsNewManager field after
 * construction.
 */
package features;

public abstract class FeatureOverviewManagerMembersInjector implements dagger.MembersInjector {

  public static void injectWhatsNewLocalRepository(FeatureOverviewManager instance,
      WhatsNewManager whatsNewLocalRepository) {
    instance.whatsNewLocalRepository = whatsNewLocalRepository;
  }
}
