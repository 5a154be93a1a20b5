package nz.co.torlalio.common;

import android.text.TextUtils;
import android.util.Log;

/**
 * Base class for toggling features in a module with gated access
 * Add "hasFeature" wrapper to first check the existence of the feature
 *
 * Subclasses return their module name from getModuleName; the feature Id must be
 * listed under that module in ModuleFeatureMap
 */
public abstract class ModuleFeatureGate {

    private String featureId;

    /**
     * The id checked by getEnabledFeatureId. It must appear under getModuleName() in
     * ModuleFeatureMap.
     */
    protected ModuleFeatureGate(String featureId) {
        this.featureId = featureId;
    }

    /**
     * Get module name as specified in ModuleFeatureMap, e.g., "shared"
     */
    protected abstract String getModuleName();

    private String[] getFeatures() {
        return ModuleFeatureMap.moduleFeatures.get(getModuleName());
    }

    /**
     * Returns the enabled feature, or null if it is not enabled
     */
    public String getEnabledFeatureId() {
        // Returns featureId only when it is listed for this module, and otherwise null.
        return hasFeature(featureId) ? featureId : null;
    }

    /**
     * Check that the given feature is enabled
     */
    protected boolean hasFeature(String featureId) {

        // TextUtils.isEmpty covers both null and "", so either returns false.
        if (TextUtils.isEmpty(featureId)) {
            Log.e(TAG, "[moduleHasFeature] featureId is null");
            return false;
        }

        String[] features = getFeatures();
        // Null when getModuleName() has no entry in ModuleFeatureMap.
        if (features == null) {
            Log.e(TAG, "[moduleHasFeature] features is null");
            return false;
        }

        boolean featureEnabled = false;
        for (String f : features) {
            // Exact, case-sensitive match, so "ExternalLinks" does not match "externalLinks".
            if (featureId.equals(f)) {
                featureEnabled = true;
                break;
            }
        }

        if (!featureEnabled) {
            Log.e(TAG, "[moduleHasFeature] featureId does not belong to the module, " + featureId);
        }

        return featureEnabled;
    }

    private static final String TAG = "ModuleFeatureGate";
}
