package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the memberships app bar layout (memberships_appbar_layout): the same views as appbar_layout,
 * an AppBarLayout root holding the toolbar.
 */
public class AppbarToolbarAltBindingImpl extends AppbarToolbarBindingImpl {

    public AppbarToolbarAltBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
