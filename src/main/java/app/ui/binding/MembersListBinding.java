/*
 * Binds a list screen made of a root LinearLayout, an included app bar layout and the members
 * ListView. The app bar is a child binding: invalidation, pending checks and binding passes all
 * forward to it, and a change it reports sets bit 0x1 here. Bit 0x2 marks a full invalidate. No
 * expressions are bound on this layout itself.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nz.co.torlalio.R;

public class MembersListBinding extends AbstractMembersListBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray indexedViews;

    static {
        // Three slots: the root at 0 includes appbar_layout into slot 1, and the ListView is found
        // by id into slot 2.
        includedLayouts = new IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[] {"appbar_layout"}, new int[] {1}, new int[] {R.layout.appbar_layout});
        indexedViews = new SparseIntArray();
        indexedViews.put(R.id.members_list, 2);
    }

    private long  dirtyFlags = -1L;
    @NonNull
    private final LinearLayout appBarContainer;

    public MembersListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, indexedViews));
    }

    private MembersListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppBarLayoutBinding) bindings[1], (ListView) bindings[2] );
        // Makes this binding the container of the app bar binding, so the app bar's rebinds run
        // through this one.
        this.setContainedBinding(appBarInclude);
        this.appBarContainer = (LinearLayout) bindings[0];
        this.appBarContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        appBarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first; after that, pending state comes from the app bar child, so a
        // dirty app bar makes the whole screen pending.
        if (appBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(appBarInclude);
    }

    private boolean onAppBarChanged(AppBarLayoutBinding childInflated, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized(this ) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object childBinding, int childBindingId) {
        switch (localFieldId) {
            case 0: {
                // Field 0 is the app bar. Only its change id 0 sets 0x1 and returns true; any
                // other pair returns false.
                return onAppBarChanged((AppBarLayoutBinding) childBinding, childBindingId);
                           }
        }
        return false;
    }
}
