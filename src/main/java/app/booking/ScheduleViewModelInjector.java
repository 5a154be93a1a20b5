/*
 * Assigns ScheduleViewModel's two dependencies by writing its package-private fields directly.
 */
package app.booking;

import features.FeaturesRepository;
import features.WhatsNewManager;

/**
 * Sets ScheduleViewModel's package-private fields; whatsNewManager is the one its methods read.
 */
public abstract class ScheduleViewModelInjector implements dagger.MembersInjector {
    public static void injectFeatureToggles(ScheduleViewModel instance, FeaturesRepository featureToggles) {
        instance.featureToggles = featureToggles;
    }

    /**
     * Despite its name, this sets the WhatsNewManager, whose markAsShown and getContent back the
     * schedule methods.
     */
    public static void injectScheduleRepository(ScheduleViewModel instance, WhatsNewManager whatsNewManager) {
        instance.whatsNewManager = whatsNewManager;
    }
}
