/*
 * Maps a header layout of a root ConstraintLayout, a title and a sync time text view into a
 * three-slot array. No data variables exist, so binding passes only clear dirtyFlags, and neither
 * text is set here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import nz.co.torlalio.R;

public class SyncTimeBinding extends AbstractSyncTimeBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray indexedViews = new SparseIntArray();

    static {
        // Both text views are found by id into slots 1 and 2. Only the root at slot 0 is tagged,
        // so only its tag is cleared in the constructor.
        indexedViews.put(R.id.main_navigation_title, 1);
        indexedViews.put(R.id.syncTime, 2);
    }

    private long  dirtyFlags = -1L;

    public SyncTimeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, indexedViews));
    }

    private SyncTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2] );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means pending; the next executeBindings clears this bit.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
