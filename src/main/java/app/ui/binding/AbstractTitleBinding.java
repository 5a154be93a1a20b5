/*
 * Holds the root ConstraintLayout and a single title TextView of a header layout. TitleBinding
 * maps them from slots 0 and 1 of its view array. No data variable is declared, and the fields are
 * final, so they keep the views set at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTitleBinding extends ViewDataBinding {

    // views -- some public fields
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView mainTitle;

    protected AbstractTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, TextView mainTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.mainTitle = mainTitle;
    }
}
