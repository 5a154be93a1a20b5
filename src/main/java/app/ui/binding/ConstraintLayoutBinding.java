/*
 * Exposes a single ConstraintLayout, received as the constructor's layoutResourceId argument, as
 * the public field rootLayout on a ViewDataBinding that binds no variables of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintLayoutBinding extends ViewDataBinding {
    protected ConstraintLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ConstraintLayout layoutResourceId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = layoutResourceId;
    }
    public final ConstraintLayout rootLayout;
}
