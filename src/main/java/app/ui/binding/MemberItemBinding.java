/*
 * Binds a member row layout whose root LinearLayout and three text views are found through a
 * four-slot view array. It declares no data variables, so its binding pass only clears the dirty
 * flags, which turns hasPendingBindings false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nz.co.torlalio.R;

public class MemberItemBinding extends AbstractMemberItemBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray indexedViews = new SparseIntArray();

    static {
        // These ids map to slots 1 to 3. Slot 0 is the root, found by its layout tag, which the
        // constructor clears.
        indexedViews.put(R.id.memberInitial, 1);
        indexedViews.put(R.id.memberName, 2);
        indexedViews.put(R.id.memberHomeBranchName, 3);
    }

    private long  dirtyFlags = -1L;
    @NonNull
    private final LinearLayout memberRoot;

    public MemberItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, indexedViews));
    }

    private MemberItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: there are no observables or included children, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3] );
        this.memberRoot = (LinearLayout) bindings[0];
        this.memberRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used. Any non-zero value keeps hasPendingBindings true until
            // executeBindings runs.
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
