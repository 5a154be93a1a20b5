/*
 * Holds an error title and message from JSON. Each is dotted text, and its second segment is used
 * as the code.
 */
package nz.co.torlalio.common.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Error implements Serializable {

    @Expose
    @SerializedName("title")
    String title;

    @Expose
    @SerializedName("message")
    String message;

    public String getMessageCode() {
        // Returns only the second dot-separated part: "errors.badPin" gives "badPin". message must
        // be non-null and contain a dot, or this throws.
        return message.split("\\.")[1];
    }

    public String getTitleCode() {
        if (this.title != null)
            return title.split("\\.")[1];

        return "";
    }
}
