/*
 * Maps the calendar timetable layout into the fields of its base class. mapBindings fills twelve
 * slots: the root at slot 0 and eleven views found by id. The constructor casts each slot to the
 * type the base constructor expects. No variables, expressions or includes are bound, so
 * executeBindings only clears the dirty flag, and the binding's work is done once the views are
 * wired.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.torlalio.R;
import nz.co.torlalio.common.ui.CalendarTouchInterceptorLinearLayout;
import nz.co.zenlerio.calendar.WeekMonthCalendar;

public class CalendarTimetableBinding extends CalendarBinding {

    /**
     * Null because this layout has no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot in the bindings array where mapBindings stores the view with
        // that id; the casts in the private constructor must read the same slot.
        sViewsWithIds.put(R.id.calendar, 1);
        sViewsWithIds.put(R.id.googleFitSignInBanner, 2);
        sViewsWithIds.put(R.id.googleFitSignInMessage, 3);
        sViewsWithIds.put(R.id.signInButton, 4);
        sViewsWithIds.put(R.id.dismissButton, 5);
        sViewsWithIds.put(R.id.timeTableListContainer, 6);
        sViewsWithIds.put(R.id.timeTableList, 7);
        sViewsWithIds.put(R.id.touchFiller, 8);
        sViewsWithIds.put(R.id.empty_timetable_list, 9);
        sViewsWithIds.put(R.id.empty_timetable_icon, 10);
        sViewsWithIds.put(R.id.empty_timetable_label, 11);
    }

    public CalendarTimetableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots are one root slot plus the eleven id entries; adding an id entry means
        // raising this count to match.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CalendarTimetableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: slot 5
        // (dismissButton) comes second and slot 0, the root LinearLayout, comes eleventh. A cast
        // to the wrong type fails at construction with a ClassCastException.
        super(bindingComponent, root, 0
            , (WeekMonthCalendar) bindings[1]
            , (Button) bindings[5]
            , (ImageView) bindings[10]
            , (TextView) bindings[11]
            , (FrameLayout) bindings[9]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[3]
            , (Button) bindings[4]
            , (RecyclerView) bindings[7]
            , (CalendarTouchInterceptorLinearLayout) bindings[6]
            , (LinearLayout) bindings[0]
            , (View) bindings[8]
            );
        // Only listContainer has its mapping tag cleared here.
        this.listContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // Nothing is bound, so running the bindings only marks the binding clean.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One flag covers the whole layout, because there are no variables.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observed fields exist, so a change is never reported.
        return false;
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
