/*
 * Binds a row whose root RelativeLayout holds two ImageViews, an info container and two TextViews
 * found by id. The class declares no variables, so its dirty flag only tracks whether a rebind is
 * due. invalidateAll sets the flag and requests a rebind, and executeBindings clears it without
 * touching any view. hasPendingBindings reports the flag alone, because there is no included
 * binding to ask.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.torlalio.R;

public class SelectedMemberBinding extends IconRowBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	private static final SparseIntArray VIEW_IDS = new SparseIntArray();
	static {
		VIEW_IDS.put(R.id.logo, 1);
		VIEW_IDS.put(R.id.mask, 2);
		VIEW_IDS.put(R.id.selected_member_info_container, 3);
		VIEW_IDS.put(R.id.selected_member_initial, 4);
		VIEW_IDS.put(R.id.selected_member_full_name, 5);
	}

	private long mDirtyFlags = -1L;

	public SelectedMemberBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
	}
	private SelectedMemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The root (slot 0) goes third, between the two images and the name text, because the
		// superclass constructor fixes the argument order.
		super(bindingComponent, root, 0
			, (ImageView) bindings[1]
			, (ImageView) bindings[2]
			, (RelativeLayout) bindings[0]
			, (TextView) bindings[5]
			, (RelativeLayout) bindings[3]
			, (TextView) bindings[4]
		);
		// firstRow receives the root, so clearing its tag removes the root's mapping tag before
		// setRootTag replaces it.
		this.firstRow.setTag(null);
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
		return false;
	}
}
