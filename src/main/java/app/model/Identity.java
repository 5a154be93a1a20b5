package app.model;

import y5.a_2;
import y5.c_2;

/**
 * Mutable holder filled through setters. Password and triggeredBy can be set but have no getters
 * here, so only the email address and organisation id can be read back.
 */
public class Identity {
    @c_2("organisationId")
    @a_2
    private int organisationId;

    @c_2("emailAddress")
    @a_2
    private String emailAddress;

    @c_2("password")
    @a_2
    private String password;

    @c_2("triggeredBy")
    @a_2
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

    @Override
    public String toString() {
        return "Identity{" +
                "organisationId='" + organisationId + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                ", password='" + password + '\'' +
                ", triggeredBy='" + triggeredBy + '\'' +
                '}';
    }
}
