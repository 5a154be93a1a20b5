/*
 * Feature gate for the given section that reports every key as available and passes an empty
 * module name to the base gate.
 */
package app.core;

import nz.co.torlalio.common.ModuleFeatureGate;

public class LocalStore extends ModuleFeatureGate {

    public LocalStore(String section) {
        super(section);
    }

    @Override
    protected String getModuleName() {
        return "";
    }

    @Override
    protected boolean hasFeature(String key) {
        return true;
    }
}
