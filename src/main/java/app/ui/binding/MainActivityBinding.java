/*
 * Binds the main screen, whose LinearLayout root includes the main app bar layout and holds a
 * NestedScrollView, a hint text and a RecyclerView. mapBindings fills five slots, and the included
 * app bar binding at slot 1 is both contained and observed as local field 0. Its changes set bit
 * 0x1, invalidateAll sets bit 0x2 and invalidates the app bar too, hasPendingBindings asks the app
 * bar as well, and executeBindings clears the flags before running the app bar's bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.torlalio.R;

public class MainActivityBinding extends AbstractScrollBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root at 0, the app bar binding at 1, and three ids at 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits under the root at slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0, new String[] {"main_appbar_layout"}, new int[] {1}, new int[] {R.layout.main_appbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.buy_visit_pass_hint, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    private final LinearLayout rootLayout;

    public MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 makes room for observing the app bar binding. The arguments
        // follow the base order, so slot 3 (the hint) comes before slot 2 (the scroll view).
        super(bindingComponent, root, 1
            , (AbstractAppBarBinding) bindings[1]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[4]
            , (NestedScrollView) bindings[2]
            );
        // The app bar's rebind requests now run within this binding's pass.
        setContainedBinding(this.appBarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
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
        // A pending app bar change keeps this binding pending even when its own flags are clear.
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // After this the flags are 0x2; an app bar change then ORs in 0x1 to make 0x3, and
            // executeBindings resets them to 0.
            dirtyFlags = 0x2L;
        }
        appBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; any other id returns false.
                return onAppBarChanged((AbstractAppBarBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onAppBarChanged(AbstractAppBarBinding sAppBarBinding, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole app bar binding changed; other ids are ignored.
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
        // The flags were cleared first, so a change raised while the app bar binds stays pending
        // for the next pass.
        ViewDataBinding.executeBindingsOn(this.appBarBinding);
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBarBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
