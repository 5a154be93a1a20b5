package nz.co.torlalio.common.model;

import java.io.Serializable;

import y5.a_2;
import y5.c_2;

public class TorlalioSettings implements Serializable {

    @a_2
    @c_2("ServiceUrl")
    String serviceUrl;

    @a_2
    @c_2("URIHostForSharing")
    String uriHostForSharing;

    /**
     * Held in seconds. getAppRefreshTimeMillis multiplies by 1000, so 30 gives 30000.
     */
    @a_2
    @c_2("AppRefreshTime")
    int appRefreshTime;

    @a_2
    @c_2("MixpanelToken")
    String mixpanelToken;

    @a_2
    @c_2("OrganisationId")
    int organisationId;

    //region Getters

    public int getAppRefreshTimeMillis() { return appRefreshTime * 1000; } // stored in seconds

    public String getMixpanelToken() {
        return mixpanelToken;
    }

    public int getOrganisationId() {
        return organisationId;
    }

    public String getServiceBaseUrl() {
        // Always appends "/". So "api" gives "api/", and a value already ending in "/" gets two.
        return serviceUrl + "/";
    }

    public String getUriHostForSharing() {
        return uriHostForSharing;
    }
    //endregion
}
