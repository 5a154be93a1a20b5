package featureflags;

import nz.co.torlalio.common.ModuleFeatureGate;

/**
 * A feature of the "activity" module, such as "visitsInActivity".
 */
public class VisitsRequest extends ModuleFeatureGate {

    public VisitsRequest(String featureId) {
        super(featureId);
    }

    @Override
    protected String getModuleName() {
        return "activity";
    }
}
