package app.ui.binding;

import android.view.View;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the branch details layout: the included app bar, the branch name and the
 * phone, email and address sections with their values and dividers. Subclasses bind a concrete
 * layout.
 */
public abstract class BranchDetailBinding extends ViewDataBinding {
	// views
	public final AppBarLayoutBinding appBar;
	public final TextView branchName;
	public final LinearLayout phoneSection;
	public final TextView phoneValue;
	public final View emailDivider;
	public final LinearLayout emailSection;
	public final TextView emailValue;
	public final View addressDivider;
	public final LinearLayout addressSection;
	public final TextView addressValue;

	/**
	 * @param localFieldCount  Number of expression variables in the data binding.
	 */
	protected BranchDetailBinding(Object bindingComponent, View root, int localFieldCount
		, AppBarLayoutBinding appBar
		, TextView branchName
		, LinearLayout phoneSection
		, TextView phoneValue
		, View emailDivider
		, LinearLayout emailSection
		, TextView emailValue
		, View addressDivider
		, LinearLayout addressSection
		, TextView addressValue
	) {
		super(bindingComponent, root, localFieldCount);
		this.appBar = appBar;
		this.branchName = branchName;
		this.phoneSection = phoneSection;
		this.phoneValue = phoneValue;
		this.emailDivider = emailDivider;
		this.emailSection = emailSection;
		this.emailValue = emailValue;
		this.addressDivider = addressDivider;
		this.addressSection = addressSection;
		this.addressValue = addressValue;
	}
}
