package nz.co.torlalio.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Map of app modules and features -- advertises currently available features for each module
 */
abstract class ModuleFeatureMap {
    /**
     * Modules with an empty array are known but have no features, while a module missing from this
     * map makes ModuleFeatureGate log "features is null".
     */
    static Map<String, String[]> moduleFeatures = new HashMap<String, String[]>() {{
        put("accounts", new String[] {"overdue"});
        put("authentication", new String[0]);
        put("timetable", new String[0]);
        put("shared", new String[] {"externalLinks"});
        put("activity", new String[] {"visitsInActivity"});
    }};
}
