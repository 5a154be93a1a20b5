/*
 * Holds a bank routing number of exactly nine digits: a length filter caps typing, and isValid
 * checks the result.
 */
package nz.co.zenlerio.paymentforms.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;

import widgets.ValidatedEditText;

import nz.co.zenlerio.paymentforms.R;

/** A 9-digit bank routing number. */
public class RoutingEditText extends ValidatedEditText {
    private static final int LENGTH = 9;

    public RoutingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
    }

    @Override
    public boolean isValid() {
        // A shorter entry or any non-digit fails; a hidden field passes whatever it holds.
        return isOptional() || (getText().length() == LENGTH && TextUtils.isDigitsOnly(getText()));
    }

    @Override
    public String getErrorMessage() {
        return getContext().getString(R.string.RoutingNumberInvalidErrorMessage);
    }
}
