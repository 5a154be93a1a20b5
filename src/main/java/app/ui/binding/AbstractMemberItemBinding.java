/*
 * Holds the three text views of a member row: an initial, a name and a home branch name. The
 * constructor stores them as given and passes the root and local field count on to
 * ViewDataBinding; no data variable is declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractMemberItemBinding extends ViewDataBinding {

    // views -- some public fields
    @NonNull
    public final TextView memberInitial;
    @NonNull
    public final TextView memberName;
    @NonNull
    public final TextView homeBranchName;

    protected AbstractMemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView memberInitial, TextView memberName, TextView homeBranchName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.memberInitial = memberInitial;
        this.memberName = memberName;
        this.homeBranchName = homeBranchName;
    }
}
