/*
 * Binds the filter list panel. mapBindings fills seven slots: the root ConstraintLayout, the
 * included filter value row and five views found by id, and the constructor passes them to the
 * FilterListBinding base. The contained binding filterPanel is observed as local field 0. Its
 * changes set bit 0x1, invalidateAll sets bit 0x2 and cascades to it, and executeBindings clears
 * the flags and then runs its bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nz.co.torlalio.R;

public class FilterListBindingImpl extends FilterListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots: the root at 0, the included row at 1, and five id-mapped views at
        // 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The included row sits under the root at slot 0, its binding fills slot 1, and the
        // constructor casts that slot to AbstractFilterValueBinding.
        sIncludes.setIncludes(0, new String[] {"timetable_filter_sub_list_item"}, new int[] {1}, new int[] {R.layout.timetable_filter_sub_list_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filterSubHeader, 2);
        sViewsWithIds.put(R.id.filterBackButton, 3);
        sViewsWithIds.put(R.id.filterSubHeaderTitle, 4);
        sViewsWithIds.put(R.id.filterSubDoneButton, 5);
        sViewsWithIds.put(R.id.filterValueList, 6);
    }
    private final ConstraintLayout rootLayout;

    public FilterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FilterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order: slot 3 (back button) first and slot 6
        // (the list) last. A slot fed to the wrong parameter fails with a ClassCastException or
        // wires the wrong view.
        super(bindingComponent, root, 1
            , (ImageButton) bindings[3]
            , (Button) bindings[5]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
            , (AbstractFilterValueBinding) bindings[1]
            , (ListView) bindings[6]
            );
        // The row's rebind requests now go through this binding, so both rebind in one pass.
        setContainedBinding(this.filterPanel);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root is not a base field, so this class keeps it privately and clears its mapping
        // tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the row counts as pending here too.
        if (filterPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 marks a full refresh; bit 0 is kept for changes reported by the row.
            dirtyFlags = 0x2L;
        }
        filterPanel.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the row binding, exists; any other id returns false.
                return onFilterValueChanged((AbstractFilterValueBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onFilterValueChanged(AbstractFilterValueBinding FilterFilterPanel, int fieldId) {
        switch (fieldId) {
            // Id 0 marks a whole-object change of the row. For example, after invalidateAll the
            // flags are 0x2, and a row change makes them 0x3.
            case 0:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // The flags were cleared first, so a change raised while the row's bindings run stays
        // pending.
        ViewDataBinding.executeBindingsOn(this.filterPanel);
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filterPanel
        flag 1 (0x2L): null
    flag mapping end*/
}
