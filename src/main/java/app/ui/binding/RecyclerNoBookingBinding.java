/*
 * Abstract base binding that holds four views as final fields: a RecyclerView and, for an empty
 * state, a LinearLayout container with an icon and a description TextView. A subclass constructor
 * assigns them once, after the base ViewDataBinding is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerNoBookingBinding extends ViewDataBinding {

    public final TextView noBookingDescription;
    public final ImageView noBookingIcon;
    public final LinearLayout noBookingUiContainer;
    public final RecyclerView recyclerView;

    protected RecyclerNoBookingBinding(Object bindingComponent, View root, int localFieldCount
            , TextView noBookingDescription
            , ImageView noBookingIcon
            , LinearLayout noBookingUiContainer
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.noBookingDescription = noBookingDescription;
        this.noBookingIcon = noBookingIcon;
        this.noBookingUiContainer = noBookingUiContainer;
        this.recyclerView = recyclerView;
    }
}
