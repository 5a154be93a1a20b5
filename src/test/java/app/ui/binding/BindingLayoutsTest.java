package app.ui.binding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BiFunction;

import nz.co.torlalio.R;

/** Layouts inflated through DataBindingUtil give their bindings the views in their slots. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS = new SparseArray<>();

    /**
     * nz.co.torlalio.DataBinderMapperImpl enters the build only when every binding it names
     * compiles; until then the layouts used here are mapped as it maps them.
     */
    @BeforeClass
    public static void mapLayouts() throws Exception {
        BINDINGS.put(R.layout.activity_main, MainDrawerBinding::new);
        BINDINGS.put(R.layout.main_content_layout, ContentMainBinding::new);
        BINDINGS.put(R.layout.main_appbar_layout, AppBarTimetableBinding::new);
        BINDINGS.put(R.layout.appbar_content_timetable, NavigationBarBinding::new);
        BINDINGS.put(R.layout.timetable_filter_main, FilterBinding::new);
        BINDINGS.put(R.layout.timetable_filter_sub, FilterListBinding2::new);
        BINDINGS.put(R.layout.timetable_filter_sub_list_item, FilterValueItemBinding::new);
        BINDINGS.put(R.layout.activity_branch_info, BranchDetailBindingImpl::new);
        BINDINGS.put(R.layout.appbar_layout, AppbarToolbarBindingImpl::new);
        Field mapper = DataBindingUtil.class.getDeclaredField("sMapper");
        mapper.setAccessible(true);
        ((MergedDataBinderMapper) mapper.get(null)).addMapper(new DataBinderMapper() {
            @Override
            public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
                BiFunction<DataBindingComponent, View, ViewDataBinding> binding = BINDINGS.get(layoutId);
                return binding == null ? null : binding.apply(component, view);
            }

            @Override
            public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
                return null;
            }
        });
    }

    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void mainDrawerBindsTaggedViewsIdsAndNestedIncludes() {
        MainDrawerBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
        View root = binding.getRoot();
        assertSame(root, binding.mainDrawer);
        assertSame(root.findViewById(R.id.main_nav_view), binding.navigationMenu);
        assertSame(root.findViewById(R.id.logoutButton), binding.sideLayout);
        assertSame(binding.drawerAppBarBinding.getRoot().getParent(), binding.navigationFooter);
        assertSame(binding.filterBinding.getRoot().getParent(), binding.navigationTop);
        assertSame(root.findViewById(R.id.filterMainDoneButton), binding.drawerAppBarBinding.addButton);
        assertSame(root.findViewById(R.id.filterValueName), binding.filterBinding.filterPanel.valueName);
        assertSame(root.findViewById(R.id.toolbar), binding.appBarBinding.appBarBinding.toolbar);
        assertSame(root.findViewById(R.id.appbarContentHolder), binding.appBarBinding.appBarBinding.contentFrame);
        assertNotNull(root.findViewById(R.id.navigation_branch_name));

        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
        assertFalse(binding.appBarBinding.appBarBinding.hasPendingBindings());
    }

    @Test
    public void branchDetailsBindsItsAppBarAndSections() {
        BranchDetailBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_branch_info, null, false);
        View root = binding.getRoot();
        assertSame(root.findViewById(R.id.toolbar), binding.appBar.toolbar);
        assertSame(root.findViewById(R.id.phoneSection), binding.phoneSection);
        assertSame(root.findViewById(R.id.address_value), binding.addressValue);
    }
}
