/*
 * Holds final references to a filter list screen's views for a subclass to supply through the
 * constructor. These are the close and apply buttons, the header layout and title, a category
 * ListView, and a nested AbstractFilterValueBinding for the filter panel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FilterListBinding extends ViewDataBinding {
    /**
     * Parameter names differ from the fields they fill: doneButton is stored as applyButton,
     * filterListHeader as headerLayout, filterMainHeaderText as headerTitle and list as
     * categoryList.
     */
    protected FilterListBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageButton closeButton, Button doneButton, RelativeLayout filterListHeader
    , TextView filterMainHeaderText, AbstractFilterValueBinding filterPanel, ListView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.applyButton = doneButton;
        this.headerLayout = filterListHeader;
        this.headerTitle = filterMainHeaderText;
        this.filterPanel = filterPanel;
        this.categoryList = list;
    }
    public final ImageButton closeButton;
    public final Button applyButton;
    public final RelativeLayout headerLayout;
    public final TextView headerTitle;
    public final AbstractFilterValueBinding filterPanel;
    public final ListView categoryList;

}
