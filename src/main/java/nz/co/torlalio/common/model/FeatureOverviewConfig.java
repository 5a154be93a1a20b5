/*
 * Holds the list of AnimationViewItem pages read from the JSON array "content". The list stays
 * null if that array is absent.
 */
package nz.co.torlalio.common.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureOverviewConfig implements Serializable {

    @Expose
    @SerializedName("content")
    private List<AnimationViewItem> items;

    public List<AnimationViewItem> getItems() {
        return items;
    }
}
