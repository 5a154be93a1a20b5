/*
 * Reacts to its own text changes. Each edit drops the old spacing spans and derives the card type
 * from the digits. When the type changes, it swaps the end icon and tells the listener, which
 * CreditCardForm wires to the security-code field. Spans are then set again for the current type,
 * and a cursor at the type's maximum length triggers validation and, if valid, a move to the next
 * field.
 */
package nz.co.zenlerio.paymentforms.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import widgets.SpacingSpan;
import widgets.ValidatedEditText;

import nz.co.zenlerio.paymentforms.R;
import nz.co.zenlerio.paymentforms.utils.CardType;

/**
 * The card number: digits shown in groups, with the icon of the card type they start with.
 */
public class CardEditText extends ValidatedEditText implements TextWatcher {
    private CardType cardType = CardType.EMPTY;
    private OnCardTypeChangedListener cardTypeListener;

    public interface OnCardTypeChangedListener {
        void onCardTypeChanged(CardType cardType);
    }

    public CardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The cap is the maximum length of the starting EMPTY type.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(cardType.getMaxLength())});
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, cardType.getIconRes(), 0);
        addTextChangedListener(this);
    }

    public CardType getCardType() {
        return cardType;
    }

    void setOnCardTypeChangedListener(OnCardTypeChangedListener listener) {
        this.cardTypeListener = listener;
    }

    @Override
    public boolean isValid() {
        // A hidden field counts as valid whatever it holds.
        return isOptional() || cardType.isValidNumber(getText().toString());
    }

    @Override
    public String getErrorMessage() {
        return getContext().getString(R.string.CardNumberInvalidErrorMessage);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Cleared first so spans don't pile up and stale positions from before the edit don't
        // stay.
        for (SpacingSpan span : editable.getSpans(0, editable.length(), SpacingSpan.class)) {
            editable.removeSpan(span);
        }
        CardType type = CardType.fromNumber(editable.toString());
        if (type != cardType) {
            cardType = type;
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, type.getIconRes(), 0);
            if (cardTypeListener != null) {
                cardTypeListener.onCardTypeChanged(type);
            }
        }
        for (int position : cardType.getSpacingPositions()) {
            // Each span covers the character before the position, putting the gap after it; a
            // position of 4 marks index 3 and is skipped until four digits are typed.
            if (position <= editable.length()) {
                editable.setSpan(new SpacingSpan(), position - 1, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Only a cursor at the end of a full number triggers this, so editing earlier digits
        // doesn't move focus.
        if (getSelectionStart() == cardType.getMaxLength()) {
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
