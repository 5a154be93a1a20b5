/*
 * Base binding for a scrolling screen. It holds a nested app bar binding, a hint text, a
 * RecyclerView and the NestedScrollView around them, all set once by the subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractScrollBinding extends ViewDataBinding {
    /**
     * This is a nested binding, not a view; a subclass must register it as contained for its
     * rebinds to run together with this one.
     */
    public final AbstractAppBarBinding appBarBinding;
    public final TextView buyVisitPassHint;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;

    protected AbstractScrollBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AbstractAppBarBinding appBarBinding
        , TextView buyVisitPassHint
        , RecyclerView recyclerView
        , NestedScrollView scrollView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarBinding = appBarBinding;
        this.buyVisitPassHint = buyVisitPassHint;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
    }
}
