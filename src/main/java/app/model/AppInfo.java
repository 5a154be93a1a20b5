/*
 * Holds the client's app version, client type, device type and OS version for Gson, under matching
 * JSON keys; values are set only through the constructor and have no getters.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInfo {
    @SerializedName("appVersion")
    @Expose
    private String appVersion;

    @SerializedName("clientType")
    @Expose
    private String clientType;

    @SerializedName("deviceType")
    @Expose
    private String deviceType;

    @SerializedName("osVersion")
    @Expose
    private String osVersion;


    public AppInfo(String appVersion, String clientType, String deviceType, String osVersion) {
        this.appVersion = appVersion;
        this.clientType = clientType;
        this.deviceType = deviceType;
        this.osVersion = osVersion;
    }
}
