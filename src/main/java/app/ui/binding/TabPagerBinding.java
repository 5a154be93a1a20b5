/*
 * Abstract base binding that holds a TabLayout and a ViewPager as final fields, assigned once by a
 * subclass constructor after the base ViewDataBinding is built.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
	// views
	public final TabLayout tabLayout;
	public final ViewPager viewPager;

	/**
	 * @param localFieldCount  Number of expression variables in the data binding.
	 */
	protected TabPagerBinding(Object bindingComponent, View root, int localFieldCount
		, TabLayout tabLayout
		, ViewPager viewPager
	) {
		super(bindingComponent, root, localFieldCount);
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}
}
