package app.model;

import y5.a_2;
import y5.c_2;

/**
 * Fields are set only in the constructor, and nothing here rejects a null appInfo.
 */
public class OrganisationRequest {
    @c_2("organisationId")
    @a_2
    private int organisationId;

    @c_2("appInfo")
    @a_2
    private AppInfo  appInfo;


    public OrganisationRequest(int organisationId, AppInfo appInfo) {
        this.organisationId = organisationId;
        this.appInfo = appInfo;
    }
}
