/*
 * Holds one member as read from JSON through Gson. When the Gson instance requires @Expose, only
 * the marked fields are used, each under its @SerializedName key. Getters give the id, name, home
 * branch and whether the latest terms were accepted. That terms flag is the only value that can be
 * changed after parsing. Serializable lets the object travel in intents and bundles.
 */
package nz.co.torlalio.authentication.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A member the signed-in login may act for (the sign-in answers give a list of them).
 */
public class Member implements Serializable {

    @Expose
    @SerializedName("memberId")
    private int memberId;

    @Expose
    @SerializedName("fullName")
    private String fullName;

    @Expose
    @SerializedName("branchId")
    private int branchId;

    @Expose
    @SerializedName("branchName")
    private String branchName;

    @Expose
    @SerializedName("acceptedLatestTermsAndConditions")
    private boolean acceptedLatestTermsAndConditions;

    public int getMemberId() {
        return memberId;
    }

    public String getFullName() {
        return fullName;
    }

    /** The member's home branch. */
    public int getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public boolean isAcceptedLatestTermsAndConditions() {
        return acceptedLatestTermsAndConditions;
    }

    public void setAcceptedLatestTermsAndConditions(boolean accepted) {
        this.acceptedLatestTermsAndConditions = accepted;
    }
}
