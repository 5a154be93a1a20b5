/*
 * Numeric account-number field whose length limit, digit grouping and validity all come from the
 * BankType given to setBankType. As its own text watcher, it re-applies the grouping spans on each
 * edit. Once the cursor reaches the full account length, it validates and moves focus on if the
 * number passes. setBankType must be called before any text arrives.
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
import nz.co.zenlerio.paymentforms.utils.BankType;

public class BankAccountNumberEditText extends ValidatedEditText implements TextWatcher {

    private BankType bankType;

    public BankAccountNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    private void configure() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(this);
    }

    /**
     * Old spans are removed first so that groups do not pile up. Then each offset within the
     * current length gets a SpacingSpan on the character before it; for example, offset 4 on a
     * 5-digit text marks index 3. The text itself gains no space characters.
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
        applySpacing(editable, bankType.getSpacingPositions());

        // Comparing the cursor position rather than the text length means this runs only when
        // typing at the end of a full-length number.
        if (bankType.getAccountNumberLength() == getSelectionStart()) {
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
        return isOptional() || bankType.isValidNumber(getText().toString());
    }

    public void setBankType(final BankType bankType) {
        this.bankType = bankType;

        // The new length filter replaces any earlier filters and stops input beyond the bank
        // type's account number length.
        setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(this.bankType.getAccountNumberLength())
        });
    }

    @Override
    public String getErrorMessage() {
        return getContext().getString(R.string.BankAccountNumberInvalidErrorMessage);
    }
}
