/*
 * Wires a drawer layout that embeds three included layouts: a main content layout and two
 * timetable filter layouts. The constructor maps 15 view slots, registers the included bindings as
 * children and marks everything dirty. No expressions are bound here. invalidateAll,
 * hasPendingBindings and executeBindings forward to the children, and onFieldChange records which
 * child reported a change in that child's own bit of dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import nz.co.torlalio.R;

public class MainDrawerBinding extends AbstractDrawerBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray indexedViews;

    static {
        // The root at slot 0 includes main_content_layout into slot 3, slot 1 includes
        // timetable_filter_main into slot 4, and slot 2 includes timetable_filter_sub into slot 5.
        // The remaining views are found by id into slots 6 to 14.
        includedLayouts = new IncludedLayouts(15);
        includedLayouts.setIncludes(0, new String[] {"main_content_layout"}, new int[] {3}, new int[] {R.layout.main_content_layout});
        includedLayouts.setIncludes(1, new String[] {"timetable_filter_main"}, new int[] {4}, new int[] {R.layout.timetable_filter_main});
        includedLayouts.setIncludes(2, new String[] {"timetable_filter_sub"}, new int[] {5}, new int[] {R.layout.timetable_filter_sub});
        indexedViews = new SparseIntArray();
        indexedViews.put(R.id.main_nav_view, 6);
        indexedViews.put(R.id.externalLinksButton, 7);
        indexedViews.put(R.id.externalLinksIcon, 8);
        indexedViews.put(R.id.externalLinksTitle, 9);
        indexedViews.put(R.id.settingsButton, 10);
        indexedViews.put(R.id.settings_icon, 11);
        indexedViews.put(R.id.settings_title, 12);
        indexedViews.put(R.id.logoutButton, 13);
        indexedViews.put(R.id.inner_drawer_layout, 14);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll in the
     * constructor narrows it to 0x8. Bits 0x1, 0x2 and 0x4 record changes from the three included
     * children.
     */
    private long  dirtyFlags = -1L;

    public MainDrawerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, indexedViews));
    }

    private MainDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, one per included child handled by onFieldChange.
        super(bindingComponent, root, 3, (AbstractContentMainBinding) bindings[3], (DrawerLayout) bindings[0], (LinearLayout) bindings[7], (ImageView) bindings[8], (TextView) bindings[9], (DrawerLayout) bindings[14], (LinearLayout) bindings[13], (NavigationView) bindings[6], (NavigationView) bindings[1], (NavigationView) bindings[2], (LinearLayout) bindings[10], (ImageView) bindings[11], (TextView) bindings[12], (BranchListBinding) bindings[4], (FilterListBinding) bindings[5] );
        this.setContainedBinding(appBarBinding);
        this.mainDrawer.setTag(null);
        this.navigationFooter.setTag(null);
        this.navigationTop.setTag(null);
        this.setContainedBinding(drawerAppBarBinding);
        this.setContainedBinding(filterBinding);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, so earlier child bits are dropped,
            // since everything is being rebound anyway.
            dirtyFlags = 0x8L;
        }
        // The children are invalidated too, because their own flags drive their views and
        // executeBindings here only forwards to them.
        appBarBinding.invalidateAll();
        drawerAppBarBinding.invalidateAll();
        filterBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        if (drawerAppBarBinding.hasPendingBindings()) {
            return true;
        }
        if (filterBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing before the children run means that a change reported while they rebind sets
            // its bit again rather than being wiped.
            dirtyFlags = 0;
        }
        // Runs each child's pending bindings now, in this order, instead of waiting for the
        // children's own scheduled passes.
        executeBindingsOn(appBarBinding);
        executeBindingsOn(drawerAppBarBinding);
        executeBindingsOn(filterBinding);
    }

    private boolean onMainContentChanged(AbstractContentMainBinding childInflated, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized(this ) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFilterSubChanged(FilterListBinding childInflated, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized(this ) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFilterMainChanged(BranchListBinding childInflated, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized(this ) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object childBinding, int childBindingId) {
        switch (localFieldId) {
            case 0: {
                return onMainContentChanged((AbstractContentMainBinding) childBinding, childBindingId);
                           }
            case 1: {
                return onFilterSubChanged((FilterListBinding) childBinding, childBindingId);
                           }
            case 2: {
                return onFilterMainChanged((BranchListBinding) childBinding, childBindingId);
                           }
        }
        return false;
    }
}
