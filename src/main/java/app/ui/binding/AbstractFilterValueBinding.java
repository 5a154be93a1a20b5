package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a filter value row: a name and a tick image under a RelativeLayout root.
 * FilterListBindingImpl uses this type for its included row.
 */
public abstract class AbstractFilterValueBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final TextView valueName;
    public final ImageView valueTick;

    protected AbstractFilterValueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
        , TextView valueName
        , ImageView valueTick
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.valueName = valueName;
        this.valueTick = valueTick;
    }
}
