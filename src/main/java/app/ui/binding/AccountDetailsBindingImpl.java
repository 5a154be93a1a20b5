/*
 * Copies an AccountViewHelper's texts, icon and visibility values onto the account details views,
 * and then runs the bindings of the layout inflated from the pay_overdue stub. setAccountHandler
 * stores the model, sets bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears those bits under the object lock, reads every getter once when
 * either bit is set, and then writes the views. hasPendingBindings reports whether any bit is
 * still set. The views come from one mapBindings call, and its slot numbers must agree with the id
 * table and the private constructor's casts.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.torlalio.R;
import nz.co.torlalio.accounts.ui.AccountViewHelper;

/**
 * Shows one AccountViewHelper on the account details views. Every value is read and written in one
 * pass of executeBindings(), so views never mix data from two models.
 */
public class AccountDetailsBindingImpl extends AccountDetailsBinding  {

    /**
     * Null because the layout has no include tags, so mapBindings finds views only through their
     * binding tags and the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, and these id-found views use slots 25
     * to 38. The private constructor reads the same slot numbers, so for example R.id.pay_overdue
     * lands in slot 26 and is wrapped in a ViewStubProxy there.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_panel, 25);
        sViewsWithIds.put(R.id.pay_overdue, 26);
        sViewsWithIds.put(R.id.startDateLabel, 27);
        sViewsWithIds.put(R.id.durationLabel, 28);
        sViewsWithIds.put(R.id.nextPaymentDateLabel, 29);
        sViewsWithIds.put(R.id.billing_reference_label, 30);
        sViewsWithIds.put(R.id.expandable_text, 31);
        sViewsWithIds.put(R.id.expand_collapse_container, 32);
        sViewsWithIds.put(R.id.expand_collapse_button_text, 33);
        sViewsWithIds.put(R.id.expand_collapse_button_image, 34);
        sViewsWithIds.put(R.id.bank_account_number_panel, 35);
        sViewsWithIds.put(R.id.account_number_label, 36);
        sViewsWithIds.put(R.id.bank_account_holder_panel, 37);
        sViewsWithIds.put(R.id.holder_name_label, 38);
    }
    /**
     * These views have no base-class field but still need their visibility set in executeBindings(), so they are
     * kept here.
     */
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView10;
    private final android.widget.LinearLayout mboundView6;
    private final android.widget.LinearLayout mboundView8;
    // 0x1: account model changed, 0x2: full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root once and returns 39 slots, indices 0 to 38, which
     * must reach the highest slot used by the id table and the casts, 38.
     */
    public AccountDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the base constructor expects, in the base class's parameter
     * order, so a wrong slot number can give a ClassCastException or a field holding the wrong
     * view. A local field count of 0 means no observable is tracked, which matches onFieldChange
     * returning false.
     */
    private AccountDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (nz.co.zenlerio.components.ui.ExpandableTextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[29]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[26])
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[23]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views, now that the views are held
        // in fields.
        this.footerText.setTag(null);
        this.secondaryText.setTag(null);
        this.container.setTag(null);
        this.amountLabel.setTag(null);
        this.note.setTag(null);
        this.icon.setTag(null);
        this.footer.setTag(null);
        this.caption.setTag(null);
        this.subtitle.setTag(null);
        this.status.setTag(null);
        this.label.setTag(null);
        this.description.setTag(null);
        // Slots 0, 6, 8 and 10 have no base-class field, so they are cast and kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.date.setTag(null);
        // Links the stub's binding to this one, so executeBindings() can run the inflated layout's bindings once
        // it exists.
        includedBinding.setContainingBinding(this);
        this.frame.setTag(null);
        this.header.setTag(null);
        this.infoText.setTag(null);
        this.divider.setTag(null);
        this.contentLayout.setTag(null);
        this.title.setTag(null);
        this.footnote.setTag(null);
        this.helpLabel.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Requests a first pass before any model is set. With a null model that pass writes null
        // texts and a null icon, and VISIBLE (0) for the visibilities that come from getters.
        // Subtitle, mboundView10, description, mboundView6 and helpLabel get GONE (8), because
        // their booleans default to false.
        invalidateAll();
    }

    @Override
    public void setAccountHandler(AccountViewHelper AccountHandler) {
        // The model field is written outside the lock and the bit inside it, and OR-ing keeps a
        // full-rebind bit that is still pending.
        this.accountModel = AccountHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding with property id 7; requestRebind then schedules
        // executeBindings instead of running it here.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A setAccountHandler call that lands
        // during this pass therefore sets a fresh bit and causes another pass, instead of being
        // wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the model is null, and the views receive them.
        boolean accountModelAutoRenew = false;
        int accountModelAutoRenewBankAccountVisibility = 0;
        android.graphics.drawable.Drawable accountModelIconDrawable = null;
        int accountModelPaymentVisibility = 0;
        java.lang.String accountModelBillingReference = null;
        // Reads the model into a local once, so every getter below and every view write use the
        // same model even if the field is replaced during the pass.
        AccountViewHelper accountModel = this.accountModel;
        java.lang.String accountModelType = null;
        java.lang.String accountModelEndDate = null;
        int accountModelRemainingVisitsVisibility = 0;
        java.lang.String accountModelDisplayableStartDate = null;
        int accountModelCardDetailsVisibility = 0;
        java.lang.String accountModelDescription = null;
        java.lang.String accountModelRenewalDate = null;
        int accountModelPhoneVisibility = 0;
        int accountModelFooterVisibility = 0;
        java.lang.String accountModelEmail = null;
        int accountModelBankAccountVisibility = 0;
        boolean accountModelHasRemainingVisits = false;
        java.lang.String accountModelAddress = null;
        java.lang.String accountModelName = null;
        java.lang.String accountModelRemainingVisits = null;
        boolean accountModelHasNote = false;
        int accountModelHasNoteVisibility = 0;
        int accountModelAutoRenewVisibility = 0;
        int accountModelNoteVisibility = 0;

        long dirtyFlagsOb3 = 0;
        // The mask 0x3 covers both the model bit 0x1 and the full-rebind bit 0x2. With neither
        // set, the pass writes none of its own views and only runs the stub's binding.
        dirtyFlagsOb3 = (dirtyFlags) & (0x3L);
        if (dirtyFlagsOb3 != 0) {

                // With a null model no getter runs, and the defaults above are used.
                if (accountModel != null) {
                    // read accountModel.name
                    accountModelName = accountModel.getName();
                    // read accountModel.endDate
                    accountModelEndDate = accountModel.getEndDateText();
                    // read accountModel.autoRenew
                    accountModelAutoRenew = accountModel.isAutoRenew();
                    // read accountModel.cardDetailsVisibility
                    accountModelCardDetailsVisibility = accountModel.getCardDetailsVisibility();
                    // read accountModel.type
                    accountModelType = accountModel.getType();
                    // read accountModel.displayableStartDate
                    accountModelDisplayableStartDate = accountModel.getStartDateText();
                    // read accountModel.iconDrawable
                    accountModelIconDrawable = accountModel.getCardIcon();
                    // read accountModel.email
                    accountModelEmail = accountModel.getEmail();
                    // read accountModel.paymentVisibility
                    accountModelPaymentVisibility = accountModel.getPaymentVisibility();
                    // read accountModel.address
                    accountModelAddress = accountModel.getAddressText();
                    // read accountModel.footerVisibility
                    accountModelFooterVisibility = accountModel.getAccountVisibility();
                    // read accountModel.hasRemainingVisits
                    accountModelHasRemainingVisits = accountModel.hasRemainingVisits();
                    // read accountModel.phoneVisibility
                    accountModelPhoneVisibility = accountModel.getPhoneVisibility();
                    // read accountModel.hasNote
                    accountModelHasNote = accountModel.hasNote();
                    // read accountModel.autoRenewBankAccountVisibility
                    accountModelAutoRenewBankAccountVisibility = accountModel.getAutoRenewBankAccountVisibility();
                    // read accountModel.renewalDate
                    accountModelRenewalDate = accountModel.getRenewalDateText();
                    // read accountModel.description
                    accountModelDescription = accountModel.getDescription();
                    // read accountModel.displayableRemainingVisits
                    accountModelRemainingVisits = accountModel.getRemainingVisitsText();
                    // read accountModel.bankAccountVisibility
                    accountModelBankAccountVisibility = accountModel.getBankAccountVisibility();
                    // read accountModel.billingReference
                    accountModelBillingReference = accountModel.getPhone();
                    // read accountModel.noteVisibility
                    accountModelNoteVisibility = accountModel.getNoteVisibility();
                }
                // Adds a bit to the local copy for the branch each boolean took: autoRenew true
                // adds 0x20 and false adds 0x10, remaining visits adds 0x80 or 0x40, and note adds
                // 0x8 or 0x4.
                if (dirtyFlagsOb3 != 0) {
                    dirtyFlags |= accountModelAutoRenew ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= accountModelHasRemainingVisits ? 0x80L : 0x40L;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= accountModelHasNote ? 0x8L : 0x4L;
                }

                // Turns the three booleans into View visibilities, 0 for VISIBLE and 8 for GONE.
                // For example, hasNote true gives 0 and shows subtitle and mboundView10, while
                // autoRenew false gives 8 and hides description and mboundView6.
                accountModelHasNoteVisibility = !accountModelHasNote ? 8 : 0;
                accountModelAutoRenewVisibility = accountModelAutoRenew ? 0 : 8;
                accountModelRemainingVisitsVisibility = accountModelHasRemainingVisits ? 0 : 8;
        }
        if (dirtyFlagsOb3 != 0) {
            // The adapter's setText leaves a view alone when its text already matches, whereas
            // description below is set directly on every pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, accountModelEmail);
            // The description text goes to both secondaryText and caption. One visibility value
            // also drives several views, such as the payment visibility for frame, infoText and
            // divider.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, accountModelDescription);
            this.container.setVisibility(accountModelAutoRenewBankAccountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountLabel, accountModelName);
            this.note.setVisibility(accountModelFooterVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, accountModelIconDrawable);
            this.footer.setVisibility(accountModelBankAccountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, accountModelDescription);
            this.subtitle.setVisibility(accountModelHasNoteVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, accountModelDisplayableStartDate);
            // label receives the value of getPhone(), held in the local named
            // accountModelBillingReference.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, accountModelBillingReference);
            this.description.setText(accountModelAddress);
            this.description.setVisibility(accountModelAutoRenewVisibility);
            this.mboundView10.setVisibility(accountModelHasNoteVisibility);
            this.mboundView6.setVisibility(accountModelAutoRenewVisibility);
            this.mboundView8.setVisibility(accountModelPhoneVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, accountModelEndDate);
            this.frame.setVisibility(accountModelPaymentVisibility);
            this.header.setVisibility(accountModelNoteVisibility);
            this.infoText.setVisibility(accountModelPaymentVisibility);
            this.divider.setVisibility(accountModelPaymentVisibility);
            this.contentLayout.setVisibility(accountModelCardDetailsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, accountModelType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footnote, accountModelRenewalDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpLabel, accountModelRemainingVisits);
            this.helpLabel.setVisibility(accountModelRemainingVisitsVisibility);
        }
        // Runs on every pass whatever the dirty bits are. Before the stub is inflated,
        // getBinding() is null and nothing runs.
        if (includedBinding.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(includedBinding.getBinding());
        }
    }

    /**
     * True while any bit is set; the stub's inflated binding is not checked here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 0x2 instead of OR-ing, which drops a pending 0x1. The next pass
     * still reads the whole model, because 0x2 also falls under the 0x3 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, since the local field count is 0, so no change is
     * handled here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
