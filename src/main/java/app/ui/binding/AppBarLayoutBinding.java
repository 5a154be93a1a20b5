package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the toolbar of an app bar layout that other layouts include. Subclasses bind a concrete
 * layout.
 */
public abstract class AppBarLayoutBinding extends ViewDataBinding {
	// views
	public final Toolbar toolbar;

	/**
	 * @param localFieldCount  Number of expression variables in the data binding.
	 */
	protected AppBarLayoutBinding(Object bindingComponent, View root, int localFieldCount
		, Toolbar toolbar
	) {
		super(bindingComponent, root, localFieldCount);
		this.toolbar = toolbar;
	}
}
