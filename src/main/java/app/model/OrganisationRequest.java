/*
 * A request body pairing an organisation id with app info, serialized by Gson under organisationId
 * and appInfo, both fixed at construction.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrganisationRequest {
    @SerializedName("organisationId")
    @Expose
    private int organisationId;

    @SerializedName("appInfo")
    @Expose
    private AppInfo  appInfo;


    public OrganisationRequest(int organisationId, AppInfo appInfo) {
        this.organisationId = organisationId;
        this.appInfo = appInfo;
    }
}
