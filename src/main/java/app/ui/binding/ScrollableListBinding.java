package app.ui.binding;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a scrolling layout with two titled lists and an empty-state container.
 * Subclasses bind a concrete layout.
 */
public abstract class ScrollableListBinding extends ViewDataBinding {
	// views
	public final FrameLayout container;
	public final NestedScrollView scrollView;
	public final LinearLayout header;
	public final TextView title;
	public final RecyclerView list;
	public final TextView secondTitle;
	public final LinearLayout footer;
	public final RecyclerView secondList;

	/**
	 * @param localFieldCount  Number of expression variables in the data binding.
	 */
	protected ScrollableListBinding(Object bindingComponent, View root, int localFieldCount
		, FrameLayout container
		, NestedScrollView scrollView
		, LinearLayout header
		, TextView title
		, RecyclerView list
		, TextView secondTitle
		, LinearLayout footer
		, RecyclerView secondList
	) {
		super(bindingComponent, root, localFieldCount);
		this.container = container;
		this.scrollView = scrollView;
		this.header = header;
		this.title = title;
		this.list = list;
		this.secondTitle = secondTitle;
		this.footer = footer;
		this.secondList = secondList;
	}
}
