/*
 * Base binding for the main content layout. It holds a nested app bar binding and the content
 * view, both fixed at construction, so a subclass can reach the app bar's own fields through
 * appBarBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractContentMainBinding extends ViewDataBinding {
    public final AbstractAppBarBinding appBarBinding;
    public final View contentMain;

    protected AbstractContentMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AbstractAppBarBinding appBarBinding
        , View contentMain
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarBinding = appBarBinding;
        this.contentMain = contentMain;
    }
}
