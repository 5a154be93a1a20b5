/*
 * Holds the included app bar binding and the members ListView for a members screen. The
 * constructor only stores them, and MembersListBinding supplies both from its mapped view array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractMembersListBinding extends ViewDataBinding {

    // views -- some public fields
    @NonNull
    public final AppBarLayoutBinding appBarInclude;
    @NonNull
    public final ListView membersList;

    protected AbstractMembersListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayoutBinding appBarInclude, ListView membersList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarInclude = appBarInclude;
        this.membersList = membersList;
    }
}
