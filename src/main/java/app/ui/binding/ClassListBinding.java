/*
 * Holds the views of one booking section: its date and branch labels and the list of its classes,
 * each assigned once from the constructor arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One my-bookings section (layout my_booking_section_item): its date, its branch and its classes.
 */
public abstract class ClassListBinding extends ViewDataBinding {

    public final TextView branchLabel;
    public final TextView dateLabel;
    public final RecyclerView classList;

    /**
     * localFieldCount goes unchanged to ViewDataBinding as the number of fields it observes.
     */
    protected ClassListBinding(Object bindingComponent, View root, int localFieldCount
            , TextView branchLabel
            , TextView dateLabel
            , RecyclerView classList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.branchLabel = branchLabel;
        this.dateLabel = dateLabel;
        this.classList = classList;
    }
}
