package nz.co.torlalio.common.model;

import java.io.Serializable;
import java.util.List;

import y5.a_2;
import y5.c_2;

public class FeatureOverviewConfig implements Serializable {

    @a_2
    @c_2("content")
    private List<AnimationViewItem> items;

    /**
     * Lists the AnimationViewItem entries read from the "content" field.
     */
    public List getItems() {
        return items;
    }
}
