package app.ui.binding;

import android.view.View;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a row with a logo, a mask and an info container with an initial and a
 * full name. Subclasses bind a concrete layout.
 */
public abstract class IconRowBinding extends ViewDataBinding {
	// views
	public final ImageView logo;
	public final ImageView mask;
	public final RelativeLayout firstRow;
	public final TextView fullName;
	public final RelativeLayout infoContainer;
	public final TextView initial;

	/**
	 * @param localFieldCount  Number of expression variables in the data binding.
	 */
	protected IconRowBinding(Object bindingComponent, View root, int localFieldCount
		, ImageView logo
		, ImageView mask
		, RelativeLayout firstRow
		, TextView fullName
		, RelativeLayout infoContainer
		, TextView initial
	) {
		super(bindingComponent, root, localFieldCount);
		this.logo = logo;
		this.mask = mask;
		this.firstRow = firstRow;
		this.fullName = fullName;
		this.infoContainer = infoContainer;
		this.initial = initial;
	}
}
