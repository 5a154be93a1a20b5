/*
 * Static setters for WhatsNewManager's package-private preferences and featuresRepository fields,
 * assigned after construction.
 */
package features;

import nz.co.torlalio.common.TSGSharedPreferences;

public abstract class WhatsNewManagerMembersInjector implements dagger.MembersInjector {

  public static void injectPreferences(WhatsNewManager instance,
      TSGSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectFeaturesRepository(WhatsNewManager instance,
      FeaturesRepository featuresRepository) {
    instance.featuresRepository = featuresRepository;
  }
}
