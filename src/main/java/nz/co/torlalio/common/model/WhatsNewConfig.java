package nz.co.torlalio.common.model;

import y5.a_2;
import y5.c_2;

/**
 * Inherits the content item list and adds only the version string.
 */
public class WhatsNewConfig extends FeatureOverviewConfig {

    @a_2
    @c_2("version")
    private String version;

    public String getVersion() {
        return version;
    }
}
