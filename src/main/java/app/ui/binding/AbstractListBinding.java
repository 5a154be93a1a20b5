/*
 * Holds the included app bar binding and the ListView of a list screen layout. Both are supplied
 * ready-made to the constructor and kept as final public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractListBinding extends ViewDataBinding {

    // views -- some public fields
    @NonNull
    public final AppBarLayoutBinding appBarInclude;
    @NonNull
    public final ListView listView;

    protected AbstractListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayoutBinding appBarInclude, ListView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarInclude = appBarInclude;
        this.listView = listView;
    }
}
