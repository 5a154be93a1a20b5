/*
 * Holds one overview page read from JSON: an id, an image file name, and title and description
 * ids. The image base URL is not serialized, and it must be set with setImageBaseUrl before
 * getImageUrl is called.
 */
package nz.co.torlalio.common.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnimationViewItem implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("imageFileName")
    private String imageFileName;

    @Expose
    @SerializedName("titleStringId")
    private String titleStringId;

    @Expose
    @SerializedName("descriptionStringId")
    private String descriptionStringId;

    private String imageBaseUrl;

    public String getDescriptionStringId() {
        return descriptionStringId;
    }

    public String getId() {
        return id;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public String getImageUrl() {
        // Joins the two parts with no separator: base "img/" and file "a.png" give "img/a.png". An
        // unset base gives a "null" prefix.
        return imageBaseUrl + imageFileName;
    }

    public String getTitleStringId() {
        return titleStringId;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
