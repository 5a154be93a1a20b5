/*
 * A terms document read from JSON: id, content text, version stamp and acceptance time. Only the
 * content has a getter.
 */
package nz.co.torlalio.common.model;

import java.io.Serializable;

import org.joda.time.DateTime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class TermsAndConditions implements Serializable {
    @Expose
    @SerializedName("documentId")
    int documentId;

    @Expose
    @SerializedName("content")
    String content;

    @Expose
    @SerializedName("versionStamp")
    String versionStamp;

    /**
     * A value that fails to parse becomes the current time, through DateAdapter's fallback.
     */
    @Expose
    @SerializedName("memberAcceptedOn")
    @JsonAdapter(DateAdapter.class)
    DateTime memberAcceptedOn;

    public String getContent() {
        return content;
    }
}
