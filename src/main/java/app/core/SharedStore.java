/*
 * Feature gate for the given section under the "shared" module, keeping the base gate's feature
 * checks.
 */
package app.core;

import nz.co.torlalio.common.ModuleFeatureGate;

public class SharedStore extends ModuleFeatureGate {

    public SharedStore(String section) {
        super(section);
    }

    @Override
    protected String getModuleName() {
        String MODULE_NAME = "shared";
        return MODULE_NAME;
    }
}
