/*
 * Adds a version string to the overview pages read from "content".
 */
package nz.co.torlalio.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WhatsNewConfig extends FeatureOverviewConfig {

    @Expose
    @SerializedName("version")
    private String version;

    public String getVersion() {
        return version;
    }
}
