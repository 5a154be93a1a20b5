/*
 * Two static setters write the what's-new and feature-overview managers straight into a
 * BaseViewModel's fields; each call replaces any earlier value.
 */
package app.authentication;

import base.BaseViewModel;
import features.FeatureOverviewManager;
import features.WhatsNewManager;

/**
 * Sets the feature managers every BaseViewModel reads.
 */
public abstract class FeatureManagersInjector {

    public static void injectWhatsNewManager(BaseViewModel instance, WhatsNewManager whatsNewManager) {
        instance.whatsNewManager = whatsNewManager;
    }

    public static void injectFeatureOverviewManager(BaseViewModel instance, FeatureOverviewManager featureOverviewManager) {
        instance.featureOverviewManager = featureOverviewManager;
    }
}
