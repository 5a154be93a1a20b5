/*
 * Compound view that lays out a bank-account entry form and reports its validity and submission to
 * listeners. Configure it in this order: withBankType and withAccountTypes, optionally locale,
 * then setup. isFormValid, setup and the account-number focus listener all read bankType, and
 * setup hands accountTypes to the spinner adapter. Every text field and the account-type spinner
 * feed updateValidity, which recomputes isFormValid and tells the valid listener only when the
 * result flips. The Go action on the account number field sends getBankAccountInfo to the submit
 * listener.
 */
package nz.co.zenlerio.paymentforms.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.textfield.TextInputLayout;

import adapters.BankTypeArrayAdapter;
import helpers.InputLayoutHelper;
import forms.BankAccountFormSubmitListener;
import forms.BankAccountFormValidListener;
import app.widgets.HintSpinnerAdapter;
import widgets.ValidatedEditText;

import java.util.ArrayList;
import java.util.Locale;

import nz.co.zenlerio.paymentforms.R;
import nz.co.zenlerio.paymentforms.model.BankAccountInfo;
import nz.co.zenlerio.paymentforms.model.BankAccountType;
import nz.co.zenlerio.paymentforms.utils.BankType;

public class BankAccountForm extends LinearLayout implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher{

    private BankAccountHolderNameEditText holderNameInput;
    private AppCompatSpinner accountTypeSpinner;
    private BsbEditText bsbInput;
    private RoutingEditText routingInput;
    private BankAccountNumberEditText accountNumberInput;
    private BankAccountFormSubmitListener submitListener;
    private BankAccountFormValidListener validListener;

    private BankType bankType;
    /**
     * Raw list handed to the spinner adapter; getBankAccountInfo casts the selected item to
     * BankAccountType, so the items must be of that type.
     */
    private ArrayList accountTypes;
    /**
     * Last validity sent to the valid listener; because it starts false, no callback fires until
     * the form first becomes valid.
     */
    private boolean formValid = false;
    private LinearLayout container;

    public BankAccountForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        // Inflating with this view as the root attaches the layout's children here, so the
        // findViewById calls below can find them.
        inflate(getContext(), R.layout.bank_account_entry, this);
        container = findViewById(R.id.bank_account_entry_container);
        holderNameInput = findViewById(R.id.bank_account_holder_name_input);
        routingInput = findViewById(R.id.routing_number_input);
        bsbInput = findViewById(R.id.bsb_number_input);
        accountNumberInput = findViewById(R.id.bank_account_number_input);
        accountTypeSpinner = findViewById(R.id.bank_account_type);
        // AppCompatSpinner is not an EditText, so the last of these calls resolves to the Spinner
        // overload, which sets its listeners on accountTypeSpinner and container directly.
        setListener(holderNameInput);
        setListener(routingInput);
        setListener(bsbInput);
        setListener(accountNumberInput);
        setListener(accountTypeSpinner);
        attachFocusListeners();
    }

    /**
     * The form is each field's text watcher, so any edit reaches afterTextChanged and re-checks
     * validity.
     */
    private void setListener (EditText field) {
        field.setOnClickListener(this);
        field.addTextChangedListener(this);
    }

    private void setListener  (Spinner spinner) {
        accountTypeSpinner.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(@NonNull View view, boolean hasFocus) {
                if(hasFocus) {
                    holderNameInput.showError();
                }
            }
        });
        // Touching the spinner shows the holder-name error and moves focus to the container;
        // returning false lets the spinner still handle the touch itself.
        accountTypeSpinner.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(@NonNull View view, @NonNull MotionEvent motionEvent) {
                holderNameInput.showError();
                container.requestFocus();

                return false;
            }
        });

        // Choosing an account type can complete the form, so the validity check runs again.
        accountTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(@NonNull AdapterView<?> adapterView, @NonNull View view, int i, long l) {
                updateValidity();
            }

            @Override
            public void onNothingSelected(@NonNull AdapterView<?> adapterView) {
            }
        });

        // The container gets focus from the touch handler above, and on gaining it the holder-name
        // error is shown.
        container.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(@NonNull View view, boolean hasFocus) {
                if(hasFocus) {
                    holderNameInput.showError();
                }
            }
        });
    }

    @Override
    public void afterTextChanged(@NonNull Editable editable) {
        updateValidity();
    }

    @Override
    public void beforeTextChanged(@NonNull CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onClick(@NonNull View view) {
    }

    /**
     * Only IME_ACTION_GO submits. setup gives the other fields IME_ACTION_NEXT, so for them this returns
     * false and default next-field handling runs.
     */
    @Override
    public boolean onEditorAction(@NonNull TextView textView, int actionId, @Nullable KeyEvent event) {
        // Without a submit listener, Go is treated like any other action and returns false.
        if (actionId == EditorInfo.IME_ACTION_GO && submitListener != null) {
            submitListener.onBankAccountSubmit(getBankAccountInfo());
            return true;
        }

        return false;
    }

    @Override
    public void onTextChanged(@NonNull CharSequence charSequence, int i, int i1, int i2) {
    }

    public void setOnCardFormSubmitListener(BankAccountFormSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setOnCardFormValidListener(BankAccountFormValidListener validListener) {
        this.validListener = validListener;
    }

    /**
     * Example: while fields are only partly filled, isFormValid stays false and nothing is sent;
     * when the last required field becomes valid, the value flips to true and the listener gets
     * one call, and clearing a field later sends a single false.
     */
    private void updateValidity() {
        boolean formValid = isFormValid();
        if (this.formValid != formValid) {
            this.formValid = formValid;
            if (validListener != null) {
                validListener.onBankAccountValidChanged(formValid);
            }
        }
    }

    public BankAccountInfo getBankAccountInfo() {
        // With no selection the code is null, and that null is stored as the account type.
        BankAccountType selectedAccountType = (BankAccountType) accountTypeSpinner.getSelectedItem();
        String selectedAccountTypeCode = selectedAccountType != null ? selectedAccountType.getCode().toString() : null;

        return new BankAccountInfo(
                holderNameInput.getText(),
                bsbInput.getText(),
                routingInput.getText(),
                accountNumberInput.getText(),
                selectedAccountTypeCode,
                bankType
        );
    }

    public boolean isFormValid() {
        // Account number and holder name are always required; the BSB, routing number and account
        // type count only when the bank type asks for them, so a hidden routing field left empty
        // does not block validity.
        boolean valid = accountNumberInput.isValid() && holderNameInput.isValid();
        if (bankType.requiresBsb()) {
            valid = valid && bsbInput.isValid();
        }
        if (bankType.requiresRoutingNumber()) {
            valid = valid && routingInput.isValid();
        }
        if (bankType.requiresAccountType()) {
            valid = valid && accountTypeSpinner.getSelectedItem() != null;
        }

        return valid;
    }

    /**
     * The field's TextInputLayout parent, when it has one, is hidden too, so its label and box
     * disappear with the field.
     */
    private void setFieldAndLayoutVisibility(ValidatedEditText field, boolean visible) {
        setVisible(field, visible);
        if (field.getTextInputLayoutParent() != null) {
            setVisible(field.getTextInputLayoutParent(), visible);
        }
    }

    private void attachFocusListeners() {
        // Each focus listener shows the field's floating label and placeholder while the field is
        // focused, and hides the label and clears the placeholder once focus leaves; the layout is
        // looked up by id on every change.
        holderNameInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(@NonNull View view, boolean hasFocus) {
                TextInputLayout layout = findViewById(R.id.bank_account_holder_name_input_layout);
                if(hasFocus) {
                    InputLayoutHelper.showLabel(
                            layout,
                            getContext().getString(R.string.BankAccountNameLabel),
                            0
                    );
                    InputLayoutHelper.setPlaceholder(holderNameInput, getContext().getString(R.string.HolderNamePlaceholder));
                } else {
                    InputLayoutHelper.hideLabel(layout, getContext().getString(R.string.BankAccountNameLabel));
                    InputLayoutHelper.setPlaceholderWithFlags(holderNameInput, "", 0);
                }
            }
        });
        routingInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(@NonNull View view, boolean hasFocus) {
                TextInputLayout layout = findViewById(R.id.routing_number_input_layout);
                if(hasFocus) {
                    InputLayoutHelper.showLabel(
                            layout,
                            getContext().getString(R.string.BankAccountRoutingNumberLabel),
                            0
                        );
                    InputLayoutHelper.setPlaceholder(routingInput, getContext().getString(R.string.BankAccountRoutingNumberPlaceholder));
                } else {
                    InputLayoutHelper.hideLabel(layout, getContext().getString(R.string.BankAccountRoutingNumberLabel));
                    InputLayoutHelper.setPlaceholderWithFlags(routingInput, "", 0);
                }
            }
        });
        bsbInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(@NonNull View view, boolean hasFocus) {
                TextInputLayout layout = findViewById(R.id.bsb_number_input_layout);
                if(hasFocus) {
                    InputLayoutHelper.showLabel(
                            layout,
                            getContext().getString(R.string.BankAccountBsbLabel),
                            0
                    );
                    InputLayoutHelper.setPlaceholder(bsbInput, getContext().getString(R.string.BankAccountBsbNumberPlaceholder));
                } else {
                    InputLayoutHelper.hideLabel(layout, getContext().getString(R.string.BankAccountBsbLabel));
                    InputLayoutHelper.setPlaceholderWithFlags(bsbInput, "", 0);
                }
            }
        });
        accountNumberInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(@NonNull View view, boolean hasFocus) {
                TextInputLayout layout = findViewById(R.id.bank_account_number_input_layout);
                if(hasFocus) {
                    InputLayoutHelper.showLabel(
                            layout,
                            getContext().getString(R.string.BankAccountNumberLabel),
                            0
                    );
                    // The placeholder comes from bankType, so withBankType must have run before
                    // this field can gain focus.
                    InputLayoutHelper.setPlaceholder(accountNumberInput, getContext().getString(bankType.getPlaceholderRes()));
                } else {
                    InputLayoutHelper.hideLabel(layout, getContext().getString(R.string.BankAccountNumberLabel));
                    InputLayoutHelper.setPlaceholderWithFlags(accountNumberInput, "", 0);
                }
            }
        });
    }

    private void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setup(@NonNull Activity activity) {
        // Keeps the entered bank details out of screenshots and recent-apps previews
        activity.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Fields the bank type does not need are hidden here, and isFormValid skips them using the
        // same bankType checks.
        setFieldAndLayoutVisibility(routingInput, bankType.requiresRoutingNumber());
        setFieldAndLayoutVisibility(bsbInput, bankType.requiresBsb());
        setVisible(accountTypeSpinner, bankType.requiresAccountType());

        holderNameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Passing a null label keeps the keyboard's own label for the Next action.
        holderNameInput.setImeActionLabel(null, EditorInfo.IME_ACTION_NEXT);
        holderNameInput.setOnEditorActionListener(this);

        routingInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        routingInput.setImeActionLabel(null, EditorInfo.IME_ACTION_NEXT);
        routingInput.setOnEditorActionListener(this);

        bsbInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        bsbInput.setImeActionLabel(null, EditorInfo.IME_ACTION_NEXT);
        bsbInput.setOnEditorActionListener(this);

        // The account number field is the last text field, so its Go action submits through
        // onEditorAction.
        accountNumberInput.setImeOptions(EditorInfo.IME_ACTION_GO);
        accountNumberInput.setOnEditorActionListener(this);

        // Closed spinner rows use simple_spinner_item and the open list uses the drop-down
        // resource; the adapter is wrapped in HintSpinnerAdapter together with the account type
        // label string.
        ArrayAdapter arrayAdapter = new BankTypeArrayAdapter(
                getContext(),
                android.R.layout.simple_spinner_item,
                accountTypes
        );
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        accountTypeSpinner.setAdapter(
                new HintSpinnerAdapter(
                        arrayAdapter,
                        getContext(),
                        getContext().getString(R.string.BankAccountTypeLabel)
                )
        );
    }

    @NonNull
    public BankAccountForm withAccountTypes (@NonNull ArrayList accountTypes) {
        this.accountTypes =  accountTypes;
        return this;
    }

    /**
     * The fields take the text locale of the account's branch, for their text and keyboard.
     */
    @NonNull
    public BankAccountForm locale(@NonNull Locale locale) {
        for (EditText field : new EditText[]{holderNameInput, routingInput, bsbInput, accountNumberInput}) {
            field.setTextLocale(locale);
        }
        return this;
    }

    @NonNull
    public BankAccountForm withBankType (BankType bankType) {
        // Also hands the bank type to the account number field, which sets its length limit; call
        // this before setup and before any text is entered.
        this.bankType = bankType;
        this.accountNumberInput.setBankType(bankType);

        return this;
    }
}
