/*
 * Binds a my-bookings section that has no expressions. The constructor maps four slots (the root,
 * the date, the branch and the class list) and schedules one pass, and each pass only clears the
 * single dirty flag. Nothing is observed, so onFieldChange never marks the binding dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.torlalio.R;

/**
 * Binds my_booking_section_item; it has no expressions (the adapter sets the views itself).
 */
public class ClassListBindingImpl extends ClassListBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.date_label, 1);
        VIEW_IDS.put(R.id.branch_label, 2);
        VIEW_IDS.put(R.id.class_list, 3);
    }

    private long mDirtyFlags = -1L;

    public ClassListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private ClassListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the date label and slot 2 the branch label. The base constructor takes the
        // branch first, so the indices are passed in swapped order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (RecyclerView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until the next pass clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
