package app.ui.binding;

import android.view.View;

import android.widget.ListView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a layout with an included app bar above a list. Subclasses bind a
 * concrete layout.
 */
public abstract class ListViewBinding extends ViewDataBinding {
	// views
	public final AppBarLayoutBinding appBar;
	public final ListView listView;

	/**
	 * @param localFieldCount  Number of expression variables in the data binding.
	 */
	protected ListViewBinding(Object bindingComponent, View root, int localFieldCount
		, AppBarLayoutBinding appBar
		, ListView listView
	) {
		super(bindingComponent, root, localFieldCount);
		this.appBar = appBar;
		this.listView = listView;
	}
}
