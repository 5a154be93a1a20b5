package nz.co.zenlerio.paymentforms.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import forms.CardFormSubmitListener;
import forms.CardFormValidListener;
import widgets.ValidatedEditText;

import nz.co.zenlerio.paymentforms.R;
import nz.co.zenlerio.paymentforms.model.CreditCardInfo;

/**
 * Compound view for card entry: number, expiry, security code and holder name. Configure it with
 * the builder calls, then setup. The security code is asked for only in payment mode (a card kept
 * for later payments is stored without it) and the holder name only when required. The form has
 * no postcode field, so a form that requires one never becomes valid.
 */
public class CreditCardForm extends LinearLayout implements TextView.OnEditorActionListener, TextWatcher {

    private CardEditText cardNumberInput;
    private ExpirationDateEditText expirationInput;
    private CvvEditText cvvInput;
    private CardHolderNameEditText holderNameInput;
    private CardFormSubmitListener submitListener;
    private CardFormValidListener validListener;

    private boolean nameRequired = true;
    private boolean postcodeRequired;
    private boolean paymentMode = true;
    private String actionLabel;
    /** The last validity reported; the first report comes when the form first becomes valid. */
    private boolean formValid = false;

    public CreditCardForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.credit_card_entry, this);
        cardNumberInput = findViewById(R.id.card_number_input);
        expirationInput = findViewById(R.id.card_expiration_input);
        cvvInput = findViewById(R.id.card_cvv_input);
        holderNameInput = findViewById(R.id.card_holder_name_input);
        cardNumberInput.setOnCardTypeChangedListener(cvvInput::setCardType);
        cardNumberInput.addTextChangedListener(this);
        expirationInput.addTextChangedListener(this);
        cvvInput.addTextChangedListener(this);
        holderNameInput.addTextChangedListener(this);
    }

    @NonNull
    public CreditCardForm nameRequired(boolean required) {
        this.nameRequired = required;
        return this;
    }

    @NonNull
    public CreditCardForm postcodeRequired(boolean required) {
        this.postcodeRequired = required;
        return this;
    }

    /** The label of the keyboard action that submits the form. */
    @NonNull
    public CreditCardForm actionLabel(String label) {
        this.actionLabel = label;
        return this;
    }

    @NonNull
    public CreditCardForm paymentMode(boolean paymentMode) {
        this.paymentMode = paymentMode;
        return this;
    }

    /** Applies the configuration; the last shown field's keyboard action submits the form. */
    public void setup(@NonNull Activity activity) {
        // Keeps the card details out of screenshots and recent-apps previews
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        show(cvvInput, paymentMode);
        show(holderNameInput, nameRequired);

        ValidatedEditText[] fields = {cardNumberInput, expirationInput, cvvInput, holderNameInput};
        ValidatedEditText last = cardNumberInput;
        for (ValidatedEditText field : fields) {
            if (!field.isOptional()) {
                field.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                last = field;
            }
        }
        last.setImeOptions(EditorInfo.IME_ACTION_GO);
        last.setImeActionLabel(actionLabel, EditorInfo.IME_ACTION_GO);
        last.setOnEditorActionListener(this);
        updateValidity();
    }

    private void show(ValidatedEditText field, boolean shown) {
        field.setOptional(!shown);
        View view = field.getTextInputLayoutParent() != null ? field.getTextInputLayoutParent() : field;
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void setOnCardFormSubmitListener(CardFormSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setOnCardFormValidListener(CardFormValidListener validListener) {
        this.validListener = validListener;
    }

    public boolean isValid() {
        return !postcodeRequired && cardNumberInput.isValid() && expirationInput.isValid()
                && cvvInput.isValid() && holderNameInput.isValid();
    }

    /** The entered details; a field not asked for gives "". */
    public CreditCardInfo getCreditCardInfo() {
        return new CreditCardInfo(
                cardNumberInput.getText().toString(),
                nameRequired ? holderNameInput.getText().toString() : "",
                expirationInput.getText().toString(),
                paymentMode ? cvvInput.getText().toString() : "");
    }

    private void updateValidity() {
        boolean valid = isValid();
        if (formValid != valid) {
            formValid = valid;
            if (validListener != null) {
                validListener.onCardFormValidChanged(valid);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO && submitListener != null) {
            submitListener.onCardFormSubmit(getCreditCardInfo());
            return true;
        }
        return false;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateValidity();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
