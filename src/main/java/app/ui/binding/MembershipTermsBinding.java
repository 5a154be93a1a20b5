/*
 * Binds a layout rooted at a NestedScrollView with two sections, each holding a title TextView and
 * a RecyclerView, plus a FrameLayout in slot 7. The class declares no variables and observes no
 * fields, so its binding cycle is bookkeeping only. invalidateAll sets a single dirty bit and
 * requests a rebind, and executeBindings clears that bit without setting any view content. The
 * views are reached through superclass fields after the constructor maps the eight slots.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.torlalio.R;

public class MembershipTermsBinding extends ScrollableListBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	/**
	 * Slots 1 to 7 are all found by id and slot 0 is the root, so mapBindings is given 8.
	 */
	private static final SparseIntArray VIEW_IDS = new SparseIntArray();
	static {
		VIEW_IDS.put(R.id.termMembershipsSection, 1);
		VIEW_IDS.put(R.id.termMembershipsTitle, 2);
		VIEW_IDS.put(R.id.termsList, 3);
		VIEW_IDS.put(R.id.visitPassesSection, 4);
		VIEW_IDS.put(R.id.visitMembershipsTitle, 5);
		VIEW_IDS.put(R.id.visitsList, 6);
		VIEW_IDS.put(R.id.noMemberships, 7);
	}

	private long mDirtyFlags = -1L;

	public MembershipTermsBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
	}
	private MembershipTermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 7 comes first and the root, slot 0, second, because the superclass constructor
		// fixes the argument order.
		super(bindingComponent, root, 0
			, (FrameLayout) bindings[7]
			, (NestedScrollView) bindings[0]
			, (LinearLayout) bindings[1]
			, (TextView) bindings[2]
			, (RecyclerView) bindings[3]
			, (TextView) bindings[5]
			, (LinearLayout) bindings[4]
			, (RecyclerView) bindings[6]
		);
		this.scrollView.setTag(null);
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
