/*
 * Base binding for an app bar layout. It holds the content frame and the toolbar as final public
 * fields, and a subclass constructor fills them once, after the ViewDataBinding setup runs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAppBarBinding extends ViewDataBinding {
    public final FrameLayout contentFrame;
    public final Toolbar toolbar;

    protected AbstractAppBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentFrame
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }
}
