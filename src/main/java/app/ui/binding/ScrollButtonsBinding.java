/*
 * Abstract base binding that holds the views of a scrolling layout as final fields: a ScrollView,
 * a content RelativeLayout, a message TextView and two buttons. Of the six fields, appBar is an
 * included layout's binding, not a view. All are assigned once by a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollButtonsBinding extends ViewDataBinding {
	// views
	public final RelativeLayout contentLayout;
	public final Button firstButton;
	public final AppBarLayoutBinding appBar;
	public final Button secondButton;
	public final TextView messageText;
	public final ScrollView scrollView;

	/**
	 * @param localFieldCount  Number of expression variables in the data binding.
	 */
	protected ScrollButtonsBinding(Object bindingComponent, View root, int localFieldCount
		, RelativeLayout contentLayout
		, Button firstButton
		, AppBarLayoutBinding AppBar
		, Button secondButton
		, TextView messageText
		, ScrollView scrollView
	) {
		// The base constructor runs first with the expression-variable count, and the view fields
		// are filled only after it returns.
		super(bindingComponent, root, localFieldCount);
		this.contentLayout = contentLayout;
		this.firstButton = firstButton;
		this.appBar = AppBar;
		this.secondButton = secondButton;
		this.messageText = messageText;
		this.scrollView = scrollView;
	}
}
