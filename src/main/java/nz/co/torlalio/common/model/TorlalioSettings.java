/*
 * Read-only app settings from JSON with capitalised keys: service URL, sharing host, refresh
 * interval, analytics token, organisation id and version code.
 */
package nz.co.torlalio.common.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TorlalioSettings implements Serializable {

    @Expose
    @SerializedName("ServiceUrl")
    String serviceUrl;

    @Expose
    @SerializedName("URIHostForSharing")
    String uriHostForSharing;

    /**
     * Stored in seconds. getAppRefreshTimeMillis multiplies by 1000 in int arithmetic, so 300
     * becomes 300000, and values above 2147483 overflow.
     */
    @Expose
    @SerializedName("AppRefreshTime")
    int appRefreshTime;

    @Expose
    @SerializedName("MixpanelToken")
    String mixpanelToken;

    @Expose
    @SerializedName("OrganisationId")
    int organisationId;

    /** The app's version code, reported to analytics. */
    @Expose
    @SerializedName("VersionCode")
    int versionCode;

    //region Getters

    public int getAppRefreshTimeMillis() { return appRefreshTime * 1000; } // stored in seconds

    public String getMixpanelToken() {
        return mixpanelToken;
    }

    public int getOrganisationId() {
        return organisationId;
    }

    public String getServiceBaseUrl() {
        // Appends "/" unconditionally, so "x" becomes "x/", and a URL that already ends in "/"
        // gets two.
        return serviceUrl + "/";
    }

    public String getUriHostForSharing() {
        return uriHostForSharing;
    }

    public int getVersionCode() {
        return versionCode;
    }
    //endregion
}
