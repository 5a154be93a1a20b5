/*
 * Takes the security code. Its length filter and its valid length both follow the card type given
 * to setCardType, which CreditCardForm calls whenever the card number's type changes. A full code
 * at the cursor triggers validation and, if valid, a move to the next field.
 */
package nz.co.zenlerio.paymentforms.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import widgets.ValidatedEditText;

import nz.co.zenlerio.paymentforms.R;
import nz.co.zenlerio.paymentforms.utils.CardType;

/** The card's security code, as long as the card type's. */
public class CvvEditText extends ValidatedEditText implements TextWatcher {
    private CardType cardType = CardType.EMPTY;

    public CvvEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Run here so the length filter exists before any typing.
        setCardType(CardType.EMPTY);
        addTextChangedListener(this);
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(cardType.getSecurityCodeLength())});
    }

    @Override
    public boolean isValid() {
        // Needs exactly the type's length and only digits, unless the field is hidden.
        return isOptional() || (getText().length() == cardType.getSecurityCodeLength() && TextUtils.isDigitsOnly(getText()));
    }

    @Override
    public String getErrorMessage() {
        return getContext().getString(R.string.CardCvvInvalidErrorMessage);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The cursor, not the text length, decides, so editing the middle of a full code doesn't
        // trigger validation.
        if (getSelectionStart() == cardType.getSecurityCodeLength()) {
            validate();
            if (isValid()) {
                focusNext();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
