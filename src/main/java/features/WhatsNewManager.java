package features;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.core.LocalStore;
import nz.co.torlalio.App;
import nz.co.torlalio.common.TSGSharedPreferences;
import nz.co.torlalio.common.model.AnimationViewItem;
import nz.co.torlalio.common.model.WhatsNewConfig;
import com.google.gson.Gson;

/**
 * WhatsNewManager loads the What's New slides from the bundled config
 * and keeps track of which config version has been shown.
 */

public class WhatsNewManager {

    private static final String TAG = "WhatsNewManager";

    private App app;

    private WhatsNewConfig config;

    /**
     * Package-private fields are set by WhatsNewManagerMembersInjector after the constructor, so
     * loadConfig cannot use them.
     */
    TSGSharedPreferences preferences;

    FeaturesRepository featuresRepository;

    public WhatsNewManager(App app) {
        this.app = app;
        // Runs before injection and uses only app.
        loadConfig();
    }

    private void loadConfig() {

        try (final InputStream iStream =
                    app.getAssets().open("resources/whatsNew/config.json");
             final InputStreamReader myInputStreamReader = new InputStreamReader(iStream)) {
            final Gson gson = new Gson();
            config = gson.fromJson(myInputStreamReader, WhatsNewConfig.class);

            // Points every item's image base at the whatsNew asset folder.
            List<AnimationViewItem> items = config.getItems();
            final int featureCount = items.size();
            for (int i = 0; i < featureCount; i++) {
                AnimationViewItem item = items.get(i);
                item.setImageBaseUrl("resources/whatsNew/");
                item.setImageFileName(item.getImageFileName());
            }

        } catch (IOException ex) {
            // A missing or unreadable asset leaves config null. The public methods treat that as
            // nothing to show.
            ex.printStackTrace();
        }
    }

    /**
     * Stores the config version in the SharedPreferences so What's New is not
     * shown again for this version.
     */
    public void markAsShown() {
        if (config == null) {
            return;
        }
        // Stores the version string under the key that hasBeenShown and shouldShowWhatsNew read.
        preferences.putString("whats_new_config_version", config.getVersion());
    }

    public List<AnimationViewItem> getConfigItems() {
        if (config == null) {
            return null;
        }
        return config.getItems();
    }

    /**
     * Get the content by iterating through a copy of the items and removing those whose
     * feature is not enabled.
     */
    public List<AnimationViewItem> getContent() {

        final List<AnimationViewItem> items = getConfigItems() == null ? null : new ArrayList<>(getConfigItems());
        if (items == null) {
            Log.w(TAG, "[getContent] items is null");
            return null;
        }

        final int configItemCount = items.size();
        // Iterates backwards so remove(i) does not shift indexes still to be visited. For example,
        // with 5 items, removing index 3 leaves 0 to 2 in place.
        for (int i = configItemCount - 1; i >= 0; i--) {
            final String featureId = items.get(i).getId();
            if (!featuresRepository.isFeatureEnabled(new LocalStore(featureId))) {
                items.remove(i);
            }
        }

        return items;
    }

    public boolean hasBeenShown() {
        // Any stored version counts, even an older one. The "" default means nothing is stored.
        return !preferences.getString("whats_new_config_version", "")
                .equals("");
    }

    /**
     * Figures out whether What's New should be shown.
     *
     * @return true if the stored version differs from the config version and there is content to show
     */
    public boolean shouldShowWhatsNew() {

        if (config == null) {
            Log.e(TAG, "[needToShow] mWhatsNewConfig is null. Parse failed");
            return false;
        }
        // Shows again whenever the stored version differs from the config version, whether it is
        // older or newer.
        final boolean hasNoNewVersion = preferences
                .getString("whats_new_config_version", "")
                .equals(config.getVersion());

        if (hasNoNewVersion) {
            Log.i(TAG, "[needToShow] No new version for WhatsNew");
            return false;
        }

        // If filtering leaves nothing, for example because every item is disabled, the screen is
        // suppressed even for a new version.
        if (getContent() == null || getContent().isEmpty()) {
            Log.e(TAG, "[needToShow] whatsNewItemList is empty");
            return false;
        }

        Log.i(TAG, "[needToShow] lets see WhatsNew");
        return true;
    }
}
