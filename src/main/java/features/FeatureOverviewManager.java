/*
 * Reads a JSON list of feature slides from the app assets once, at construction. On each refresh
 * it rebuilds the slides whose features FeaturesRepository reports as enabled. The refresh result
 * combines that list with WhatsNewManager's shown flag, and marking the overview seen goes to the
 * same manager. The whatsNewLocalRepository field is assigned after construction, so it must be
 * set before refreshEnabledFeatures or markWhatsNewSeen runs.
 */
package features;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.core.LocalStore;
import nz.co.torlalio.App;
import nz.co.torlalio.common.model.AnimationViewItem;
import nz.co.torlalio.common.model.FeatureOverviewConfig;
import com.google.gson.Gson;

/**
 * FeatureOverviewManager is used to filter and collate the feature slides
 * from the bundled config that are enabled by their feature toggles.
 */

public final class FeatureOverviewManager {

  private static final String ALL_FEATURES_FOLDER = "resources/allFeatures/";
  private static final String CONFIG_FILE_NAME = "config.json";

  private FeatureOverviewConfig config;
  private final FeaturesRepository featuresRepository;
  /**
   * Reused across refreshes and returned directly by getEnabledFeatures, so holders of that list
   * see each rebuild.
   */
  private final ArrayList<AnimationViewItem> enabledFeatures = new ArrayList();

  public WhatsNewManager whatsNewLocalRepository;
  private App app;


  public FeatureOverviewManager(App app, FeaturesRepository featuresRepository) {
    this.app = app;
    this.featuresRepository = featuresRepository;
    config = loadConfig();
  }

  /**
   * Any failure, such as a missing asset or bad JSON, is caught and leaves config null. That makes
   * every later refreshEnabledFeatures return false.
   */
  private FeatureOverviewConfig loadConfig() {

    FeatureOverviewConfig config = null;

    try (final InputStream iStream =
            app.getAssets().open("resources/allFeatures/" + CONFIG_FILE_NAME);
        final InputStreamReader myInputStreamReader = new InputStreamReader(iStream)) {
      final Gson gson = new Gson();
      config = gson.fromJson(myInputStreamReader, FeatureOverviewConfig.class);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return config;
  }

  public void markWhatsNewSeen() {
      getWhatsNewLocalRepository().markAsShown();
  }

  public ArrayList<AnimationViewItem> getEnabledFeatures() {
    return enabledFeatures;
  }

  public WhatsNewManager getWhatsNewLocalRepository() {
      return this.whatsNewLocalRepository;
  }

  /**
   * Rebuilds the list of enabled features.
   *
   * @return true if What's New has not been shown yet and there are enabled features
   */
  public boolean refreshEnabledFeatures() {

    // Returns before clearing, so the previous enabledFeatures are kept when there is no config.
    if (config == null) {
      return false;
    }

    enabledFeatures.clear();

    final List<AnimationViewItem> allFeatures = config.getItems();
    final int featureCount = allFeatures.size();

    for (int i = 0; i < featureCount; i++) {
        final AnimationViewItem currentFeature = config.getItems().get(i);
        // Sets the same folder on every refresh, so repeating it has no further effect.
        currentFeature.setImageBaseUrl(ALL_FEATURES_FOLDER);
        // Wraps the item id in a LocalStore gate. FeaturesRepository treats any status other than
        // "disabled", including a missing one, as enabled.
        if (featuresRepository.isFeatureEnabled(new LocalStore(currentFeature.getId()))) {
          enabledFeatures.add(currentFeature);
        }
    }

    // Example: 3 items with 1 enabled, and nothing stored as shown, gives true. If What's New was
    // already shown, the result is false whatever was enabled.
    return !getWhatsNewLocalRepository().hasBeenShown() && !enabledFeatures.isEmpty();
  }
}
