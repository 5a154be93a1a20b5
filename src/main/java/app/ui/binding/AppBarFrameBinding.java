/*
 * Abstract base binding that holds an included app bar binding and a FrameLayout container as
 * final fields, assigned once by a subclass constructor after the base ViewDataBinding state is
 * set up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AppBarFrameBinding extends ViewDataBinding {
	// views
	public final AppBarLayoutBinding appBar;
	public final FrameLayout frameContainer;

	/**
	 * @param localFieldCount  Number of expression variables in the data binding.
	 */
	protected AppBarFrameBinding(Object bindingComponent, View root, int localFieldCount
		, AppBarLayoutBinding AppBar
		, FrameLayout frameContainer
	) {
		super(bindingComponent, root, localFieldCount);
		this.appBar = AppBar;
		this.frameContainer = frameContainer;
	}
}
