/*
 * Binds a suspension form to a SuspensionViewModel and keeps an included app bar binding
 * refreshed. setModel registers the model as observable local field 0 and sets dirty bit 0x1; each
 * announced model property sets its own bit through onModelChanged, and the app bar, local field
 * 1, sets bit 0x2. executeBindings copies and clears the bits, reads from the model only the
 * values whose bits are set, writes them to the matching views and then rebinds the app bar.
 * invalidateAll sets bit 0x40, which every model mask includes, so it refreshes all views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.TorlalioAccount;
import memberships.SuspensionViewModel;

public class DurationPickerBinding extends  DurationFormBinding{

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Fifteen slots: 0 is the FrameLayout root, 1 to 8 are bound views, 9 is the app bar
        // layout included inside slot 1, and 10 to 14 are the views known only by the ids below.
        includedLayouts = new IncludedLayouts(15);
        includedLayouts.setIncludes(1,
                new String[]{"appbar_layout"},
                new int[]{9},
                new int[]{R.layout.appbar_layout});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.min_duration_feild, 10);
        viewIdMap.put(R.id.start_date, 11);
        viewIdMap.put(R.id.startDateDropDownArrow, 12);
        viewIdMap.put(R.id.duration, 13);
        viewIdMap.put(R.id.durationDropDownArrowUnsynched, 14);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView5;

    private long mDirtyFlags = -1L;

    public DurationPickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }

    private DurationPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 for the model and 1 for the app bar. The superclass root field takes
        // slot 2, while the root of the view tree is the FrameLayout in slot 0.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[2]
                , (AppBarLayoutBinding) bindings[9]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
        );
        this.root.setTag(null);
        // Makes the app bar local field 1, so its changes arrive at onFieldChange with
        // localFieldId 1.
        setContainedBinding(this.appBar);
        this.durationText.setTag(null);
        this.minDurationHint.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.startDateText.setTag(null);
        this.durationHint.setTag(null);
        this.durationUnit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is part of every mask in executeBindings (0x7d, 0x41, 0x45, 0x49, 0x51, 0x61),
            // so all views are rewritten; the app bar's own bit 0x2 is not needed for that because
            // the app bar is invalidated directly on the next line.
            mDirtyFlags = 0x40L;
        }
        this.appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included app bar also counts as pending here.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 10 is accepted, the same id setModel announces; any other id is
        // rejected with false.
        if (10 == variableId) {
            setModel((SuspensionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel( SuspensionViewModel Model) {
        // Moves the observer registration for local field 0 to the new model, so its property
        // changes reach onModelChanged; a null model leaves nothing registered.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            // Bit 0x1 is in every model mask, so a new model refreshes all views just as
            // invalidateAll does.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((SuspensionViewModel) object, fieldId);
            case 1 :
                return onAppBarChanged((AppBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(SuspensionViewModel Model, int fieldId) {
        switch (fieldId) {
            // Field id 0 means every property changed and maps to the full-refresh bit 0x1; ids
            // 11, 4, 5 and 13 each map to one bit so only their view is rewritten. Unlisted ids
            // return false and cause no rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 11: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 4: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 5: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 13: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAppBarChanged(AppBarLayoutBinding AppBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x2 is in none of the masks in executeBindings, so an app bar change
                    // skips all model reads and only reaches executeBindingsOn(appBar).
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelOnHoldText = null;
        int modelAccountVisibility = 0;
        int modelMinDurationVisibility = 0;
        java.lang.String modelStartDateText = null;
        SuspensionViewModel model = this.model;
        java.lang.String modelDurationLabel = null;
        int modelStatusColor = 0;
        java.lang.String modelDurationText = null;
        java.lang.String modelFrequencyText = null;
        boolean modelHasNoOutstanding = false;
        boolean modelAccountShowProRata = false;
        TorlalioAccount modelAccount = null;

        // 0x7d is the union of every model bit and 0x40, leaving out only the app bar bit 0x2.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x41 holds no per-property bit, so the on-hold text, the outstanding flag, the
            // frequency text and the account are reread only for a new model or a full
            // invalidation, never for a single announced property.
            if ((dirtyFlags & 0x41L) != 0) {

                if (model != null) {
                    // read model.onHoldText
                    modelOnHoldText = model.getOnHoldText();
                    // read model.hasNoOutstanding
                    modelHasNoOutstanding = model.hasNoOutstanding();
                    // read model.frequencyText
                    modelFrequencyText = model.getFrequencyText();
                    // read model.account
                    modelAccount = model.account;
                }
                if((dirtyFlags & 0x41L) != 0) {
                    if(modelHasNoOutstanding) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // read model.hasNoOutstanding ? View.GONE : View.VISIBLE
                modelAccountVisibility = (modelHasNoOutstanding) ? 8 : 0;

                // A null model or account leaves showProRata false, so the text view in slot 5
                // becomes GONE; separately, hasNoOutstanding true makes the root LinearLayout GONE
                // (8), otherwise it is VISIBLE (0).
                if (modelAccount != null) {
                    // read model.account.showProRata
                    modelAccountShowProRata = modelAccount.isShowProRata();
                }
                if((dirtyFlags & 0x41L) != 0) {
                    if(modelAccountShowProRata) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // read model.account.showProRata ? View.VISIBLE : View.GONE
                modelMinDurationVisibility = (modelAccountShowProRata) ? 0 : 8;
            }
            // Example: property 13 changing sets 0x20, so dirtyFlags is 0x20; 0x20 & 0x61 is
            // nonzero, so only the remaining text is read here and later written to durationUnit,
            // while every other block is skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                if (model != null) {
                    // read model.remainingText
                    modelDurationText = model.getRemainingText();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                if (model != null) {
                    // read model.statusColor
                    modelStatusColor = model.getStatusColor();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                if (model != null) {
                    // read model.durationLabel
                    modelDurationLabel = model.getDurationLabel();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                if (model != null) {
                    // read model.startDateText
                    modelStartDateText = model.getStartDateText();
                }
            }
        }
        // Each write block uses the same mask as its read block, so a view is written only with a
        // value read in this same pass.
        if ((dirtyFlags & 0x41L) != 0) {
            // Values land on views whose names differ from their sources: minDurationHint gets the
            // frequency text, startDateText the on-hold text, durationHint the start date text and
            // durationUnit the remaining text.
            this.root.setVisibility(modelAccountVisibility);
            TextViewBindingAdapter.setText(this.minDurationHint, modelFrequencyText);
            this.mboundView5.setVisibility(modelMinDurationVisibility);
            TextViewBindingAdapter.setText(this.startDateText, modelOnHoldText);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // With a null model the color stays 0, which as an ARGB value is fully transparent.
            this.durationText.setTextColor(modelStatusColor);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, modelDurationLabel);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.durationHint, modelStartDateText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.durationUnit, modelDurationText);
        }
        // Runs after this binding's own views on every pass, whatever bits were set, so the
        // included app bar is always brought up to date.
        executeBindingsOn(appBar);
    }

}
