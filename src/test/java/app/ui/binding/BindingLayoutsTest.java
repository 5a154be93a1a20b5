/*
 * Inflates two layouts with DataBindingUtil, using an inflater themed with AppTheme, and checks
 * each generated binding field against the view findViewById returns from the same root. The
 * drawer test also follows included layouts down through nested bindings. It then checks that
 * executing pending bindings clears them at both levels.
 */
package app.ui.binding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.torlalio.R;

/** Layouts inflated through DataBindingUtil give their bindings the views in their slots. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    /**
     * Wrapping the application in AppTheme lets the layouts' theme attributes resolve during
     * inflation.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void mainDrawerBindsTaggedViewsIdsAndNestedIncludes() {
        MainDrawerBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
        View root = binding.getRoot();
        // The drawer's root view is itself bound as mainDrawer, so the field and getRoot are the
        // same object.
        assertSame(root, binding.mainDrawer);
        assertSame(root.findViewById(R.id.main_nav_view), binding.navigationMenu);
        assertSame(root.findViewById(R.id.logoutButton), binding.sideLayout);
        // An include's binding root sits inside a container field: navigationFooter is the parent
        // of the drawer app bar's root, and navigationTop is the parent of the filter's root.
        assertSame(binding.drawerAppBarBinding.getRoot().getParent(), binding.navigationFooter);
        assertSame(binding.filterBinding.getRoot().getParent(), binding.navigationTop);
        assertSame(root.findViewById(R.id.filterMainDoneButton), binding.drawerAppBarBinding.addButton);
        assertSame(root.findViewById(R.id.filterValueName), binding.filterBinding.filterPanel.valueName);
        // This reaches two levels of includes: the app bar binding holds its own app bar binding,
        // whose toolbar and content frame are found from the outer root.
        assertSame(root.findViewById(R.id.toolbar), binding.appBarBinding.appBarBinding.toolbar);
        assertSame(root.findViewById(R.id.appbarContentHolder), binding.appBarBinding.appBarBinding.contentFrame);
        // This view has no binding field to compare against, so only its presence is checked.
        assertNotNull(root.findViewById(R.id.navigation_branch_name));

        binding.executePendingBindings();
        // Executing from the outer binding also clears the innermost included binding.
        assertFalse(binding.hasPendingBindings());
        assertFalse(binding.appBarBinding.appBarBinding.hasPendingBindings());
    }

    @Test
    public void branchDetailsBindsItsAppBarAndSections() {
        BranchDetailBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_branch_info, null, false);
        View root = binding.getRoot();
        // Using assertSame with findViewById confirms that each field holds the inflated view
        // itself.
        assertSame(root.findViewById(R.id.toolbar), binding.appBar.toolbar);
        assertSame(root.findViewById(R.id.phoneSection), binding.phoneSection);
        assertSame(root.findViewById(R.id.address_value), binding.addressValue);
    }
}
