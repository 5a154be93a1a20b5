/*
 * Text field for the account holder's name; it accepts up to 50 characters and counts as valid
 * once it holds any non-blank text.
 */
package nz.co.zenlerio.paymentforms.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import widgets.ValidatedEditText;

import nz.co.zenlerio.paymentforms.R;

public class BankAccountHolderNameEditText extends ValidatedEditText {

    public BankAccountHolderNameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    private void configure() {
        // In the layout editor the input type and the length filter are not applied.
        if (isInEditMode()) {
            return;
        }
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(50)
        });
    }

    @Override
    public boolean isValid() {
        // Trimming first gives "   " a length of 0, so it is invalid; an optional field is valid
        // whatever it holds.
        return isOptional() || getText().toString().trim().length() >= 1;
    }

    @Override
    public String getErrorMessage() {
        return getContext().getString(R.string.BankAccountHolderNameInvalidErrorMessage);
    }

    public String getBankAccountHolderName() {
        // Lower-cases with the default locale, so the result can differ from the text shown in the
        // field.
        return getText().toString().toLowerCase();
    }
}
