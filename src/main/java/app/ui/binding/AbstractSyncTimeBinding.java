/*
 * Holds the root ConstraintLayout and two text views, a title and a sync time, of a small header
 * layout. The constructor stores them unchanged. SyncTimeBinding maps them from array slots 0, 1
 * and 2 and binds no data to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSyncTimeBinding extends ViewDataBinding {

    // views -- some public fields
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView mainTitle;
    @NonNull
    public final TextView syncTime;

    protected AbstractSyncTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, TextView mainTitle, TextView syncTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.mainTitle = mainTitle;
        this.syncTime = syncTime;
    }
}
