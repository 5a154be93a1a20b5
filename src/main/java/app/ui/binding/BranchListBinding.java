/*
 * Abstract base binding that holds a ListView, an add button, an empty-state RelativeLayout and a
 * retry button as final fields, assigned once by a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BranchListBinding extends ViewDataBinding {
    public final Button addButton;
    public final ListView branchesList;
    public final RelativeLayout emptyContainer;
    public final Button retryButton;

    /**
     * The parameters come in a different order from the field declarations, so subclasses must
     * pass the list first, then the add button, the empty container and the retry button.
     */
    protected BranchListBinding(Object bindingComponent, View root, int localFieldCount
            , ListView branchesList
            , Button addButton
            , RelativeLayout emptyContainer
            , Button retryButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.branchesList = branchesList;
        this.addButton = addButton;
        this.emptyContainer = emptyContainer;
        this.retryButton = retryButton;
    }
}
