package nz.co.torlalio.common.model;

import java.io.Serializable;

import y5.a_2;
import y5.c_2;

public class AnimationViewItem implements Serializable {

    @a_2
    @c_2("id")
    private String id;

    @a_2
    @c_2("imageFileName")
    private String imageFileName;

    @a_2
    @c_2("titleStringId")
    private String titleStringId;

    @a_2
    @c_2("descriptionStringId")
    private String descriptionStringId;

    /**
     * Has none of the annotations the other fields carry, and is set only through setImageBaseUrl.
     */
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
        // Plain concatenation with no separator added. Base "img/" and file "a.png" give
        // "img/a.png", so the base must end with its own separator.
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
