/*
 * Sets the person-name keyboard variation and a length filter, and validity needs only the trimmed
 * text to be non-empty.
 */
package nz.co.zenlerio.paymentforms.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import widgets.ValidatedEditText;

import nz.co.zenlerio.paymentforms.R;

/** The name on the card: not blank, at most 50 characters. */
public class CardHolderNameEditText extends ValidatedEditText {

    public CardHolderNameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
    }

    @Override
    public boolean isValid() {
        // Trimming makes a name of only spaces, such as "   ", invalid; an optional field passes
        // regardless.
        return isOptional() || getText().toString().trim().length() >= 1;
    }

    @Override
    public String getErrorMessage() {
        return getContext().getString(R.string.CardHolderNameInvalidErrorMessage);
    }
}
