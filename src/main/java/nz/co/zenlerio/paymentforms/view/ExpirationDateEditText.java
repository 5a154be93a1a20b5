/*
 * Accepts four digits, uses a span to draw a gap between month and year, and checks the expiry
 * against the current month. isValidExpiry is static and takes the calendar as a parameter, so it
 * can be called with any fixed moment, while isValid passes the current one.
 */
package nz.co.zenlerio.paymentforms.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.util.Calendar;

import widgets.SpacingSpan;
import widgets.ValidatedEditText;

import nz.co.zenlerio.paymentforms.R;

/**
 * The card's expiry as MMYY (shown as MM YY): a month 01 to 12, not before the current month.
 */
public class ExpirationDateEditText extends ValidatedEditText implements TextWatcher {

    public ExpirationDateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        addTextChangedListener(this);
    }

    @Override
    public boolean isValid() {
        return isOptional() || isValidExpiry(getText().toString(), Calendar.getInstance());
    }

    /** True for MMYY with a month 01 to 12 that is not before now's month. */
    public static boolean isValidExpiry(String text, Calendar now) {
        // Anything but four digits fails here, so only digit strings reach parseInt.
        if (text.length() != 4 || !TextUtils.isDigitsOnly(text)) {
            return false;
        }
        int month = Integer.parseInt(text.substring(0, 2));
        // The two-digit year is read in the 2000s: "34" gives 2034.
        int year = 2000 + Integer.parseInt(text.substring(2));
        if (month < 1 || month > 12) {
            return false;
        }
        int thisYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1. A card is still valid in its own expiry
        // month: month 06 passes when now is June of that year and fails from July.
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1);
    }

    @Override
    public String getErrorMessage() {
        return getContext().getString(R.string.CardExpiryInvalidErrorMessage);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        for (SpacingSpan span : editable.getSpans(0, editable.length(), SpacingSpan.class)) {
            editable.removeSpan(span);
        }
        if (editable.length() >= 2) {
            // The span on index 1, the second month digit, puts the gap between MM and YY; spans
            // are cleared first, so edits leave no extra ones.
            editable.setSpan(new SpacingSpan(), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (getSelectionStart() == 4) {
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
