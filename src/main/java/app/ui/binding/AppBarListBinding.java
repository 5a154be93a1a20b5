/*
 * Binds a layout whose root LinearLayout holds an included app bar layout and a ListView; it has
 * no variables of its own and only keeps the included app bar binding up to date. The constructor
 * maps the views, registers the included binding as local field 0 and calls invalidateAll, which
 * marks this binding dirty and asks the included one to refresh too. When the included binding
 * reports a change, onFieldChange sets a dirty bit, and executeBindings clears the bits and then
 * rebinds the included binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The type App bar list binding.
 */
public class AppBarListBinding extends AbstractListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // Three slots: index 0 is the root, index 1 the app bar layout included inside the root,
        // and index 2 the view with id container, which becomes the ListView.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0, 
            new String[] {"appbar_layout"},
            new int[] {1},
            new int[] {nz.co.torlalio.R.layout.appbar_layout});
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(nz.co.torlalio.R.id.container, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Instantiates a new App bar list binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public AppBarListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private AppBarListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, index 0, which setContainedBinding fills with the included
        // app bar binding so that its changes reach onFieldChange.
        super(bindingComponent, root, 1
            , (AppBarLayoutBinding) bindings[1]
            , (android.widget.ListView) bindings[2]
            );
        setContainedBinding(this.appBarInclude);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh; 0x1 is set only by a change in the included binding.
                mDirtyFlags = 0x2L;
        }
        this.appBarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as well, so a caller waiting for settled
        // views also waits for the app bar.
        if (appBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAppBarChanged((AppBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onAppBarChanged(AppBarLayoutBinding AppBarInclude, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the notification that the whole included binding changed; any other id
            // is ignored and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(appBarInclude);
    }
}
