package app.ui.binding;

import android.view.View;

import android.widget.Button;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Holds the views of the onboarding pager layout: the pager, its dots and the back and next
 * buttons. Subclasses bind a concrete layout.
 */
public abstract class OnboardingBinding extends ViewDataBinding {
	// views
	public final ViewPager viewPager;
	public final LinearLayout dotViewContainer;
	public final Button leftButton;
	public final Button rightButton;

	/**
	 * @param localFieldCount  Number of expression variables in the data binding.
	 */
	protected OnboardingBinding(Object bindingComponent, View root, int localFieldCount
		, ViewPager viewPager
		, LinearLayout dotViewContainer
		, Button leftButton
		, Button rightButton
	) {
		super(bindingComponent, root, localFieldCount);
		this.viewPager = viewPager;
		this.dotViewContainer = dotViewContainer;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
	}
}
