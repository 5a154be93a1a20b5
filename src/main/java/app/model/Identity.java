/*
 * A Gson-mapped login identity carrying an organisation id, an email, a password and a trigger
 * source, each serialized under a matching JSON key.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Identity {
    @SerializedName("organisationId")
    @Expose
    private int organisationId;

    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;

    /**
     * The password can be set but has no getter, so other code can only send it, not read it back.
     */
    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("triggeredBy")
    @Expose
    private String triggeredBy;

    public String getEmailAddress() {
        return emailAddress;
    }

    public int getOrganisationId() {
        return organisationId;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setOrganisationId(int organisationId) {
        this.organisationId = organisationId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTriggeredBy(String triggeredBy) {
        this.triggeredBy = triggeredBy;
    }

    /**
     * The password prints as four asterisks whenever it is set, so logs show only whether a
     * password exists.
     */
    @Override
    public String toString() {
        return "Identity{" +
                "organisationId='" + organisationId + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                ", password='" + (password == null ? "null" : "****") + '\'' +
                ", triggeredBy='" + triggeredBy + '\'' +
                '}';
    }
}
