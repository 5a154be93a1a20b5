/*
 * Six-digit BSB field that groups the digits three and three with a span. When the sixth digit is
 * typed at the end, it validates and moves focus to the next field. It is valid only at exactly
 * six characters, unless marked optional.
 */
package nz.co.zenlerio.paymentforms.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import widgets.SpacingSpan;
import widgets.ValidatedEditText;

import nz.co.zenlerio.paymentforms.R;

public class BsbEditText extends ValidatedEditText implements TextWatcher {

    public BsbEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    private void configure() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(this);
        // The filter caps input at 6 characters, so 6 is both the longest and the only valid
        // length.
        setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(6)
        });
    }

    /**
     * Prior spans are cleared, then the character before each offset that fits is marked. Example:
     * "12" gets no span, while "123" marks the "3" at index 2, so the gap falls after the third
     * digit.
     */
    private void applySpacing(@NonNull Editable source, int[] spacingPositions) {
        final SpacingSpan[] spans = source.getSpans(0, source.length(), SpacingSpan.class);
        for (final SpacingSpan span : spans) {
            source.removeSpan(span);
        }

        int length = source.length();
        for (final int offset : spacingPositions) {
            if (offset <= length) {
                source.setSpan(new SpacingSpan(),offset - 1, offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    @Override
    public void afterTextChanged(@NonNull Editable editable) {
        int [] bsbSpacing = {3};
        applySpacing(editable, bsbSpacing);

        // A cursor at 6 means the last digit was just typed at the end; an edit that leaves the
        // cursor elsewhere skips validation and the move to the next field.
        if (getSelectionStart() == 6) {
            validate();
            if (isValid()) {
                focusNext();
            }
        }
    }

    /**
     * Public here, as TextWatcher requires; TextView's own hook runs too.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public boolean isValid() {
        // Example: "12345" is invalid and "123456" is valid.
        return isOptional() || getText().length() == 6;
    }

    @Override
    public String getErrorMessage() {
        return getContext().getString(R.string.BsbNumberInvalidErrorMessage);
    }
}
