/*
 * Binds a RelativeLayout root that holds a RecyclerView and a LinearLayout container with an icon
 * and a description. The class declares no variables and sets no view state. invalidateAll marks a
 * single dirty bit and requests a rebind, and executeBindings clears that bit, so
 * hasPendingBindings stays true only until the first pass. The root is kept in a private field
 * because the superclass receives only the four inner views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.torlalio.R;

public class NoBookingBinding extends RecyclerNoBookingBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	private static final SparseIntArray VIEW_IDS = new SparseIntArray();
	static {
		VIEW_IDS.put(R.id.recycler_view, 1);
		VIEW_IDS.put(R.id.no_booking_ui_container, 2);
		VIEW_IDS.put(R.id.no_booking_icon, 3);
		VIEW_IDS.put(R.id.no_booking_description, 4);
	}

	private final RelativeLayout rootLayout;

	private long mDirtyFlags = -1L;

	public NoBookingBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
	}
	private NoBookingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The order differs from the slot numbers: the superclass takes the description (4), then
		// the icon (3), the container (2) and the recycler (1).
		super(bindingComponent, root, 0
			, (TextView) bindings[4]
			, (ImageView) bindings[3]
			, (LinearLayout) bindings[2]
			, (RecyclerView) bindings[1]
		);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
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
		// With localFieldCount 0 there are no observed fields, so no change ever triggers a
		// rebind.
		return false;
	}
}
