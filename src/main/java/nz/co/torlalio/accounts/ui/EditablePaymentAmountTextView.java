package nz.co.torlalio.accounts.ui;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Locale;

import memberships.CurrencyFormat;
import memberships.DecimalInputFilter;
import memberships.ToggleListener;

/**
 * An amount the user may change: at most two decimals, from 0 up to but excluding 10000. Input
 * that is out of range or unreadable is replaced by the last valid amount. The listener hears
 * whether the amount is above zero.
 */
public class EditablePaymentAmountTextView extends AppCompatEditText implements AmountTextWatcher.AmountListener {
    private final AmountTextWatcher amountWatcher = new AmountTextWatcher();
    private final DecimalInputFilter decimalFilter = new DecimalInputFilter();
    private Locale locale = Locale.getDefault();
    private double amount;

    public EditablePaymentAmountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(decimalFilter);
        setFilters(new InputFilter[]{decimalFilter});
        amountWatcher.setLocale(locale);
        amountWatcher.setListener(this);
        addTextChangedListener(amountWatcher);
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
        amountWatcher.setLocale(locale);
        decimalFilter.updateDecimalSeparator(locale);
    }

    public void setPaymentAmountValidListener(ToggleListener listener) {
        amountWatcher.setEnabledListener(listener);
    }

    public void setAmount(double amount) {
        setText(CurrencyFormat.formatPrice(amount, locale));
    }

    public double getAmount() {
        return amount;
    }

    /** Shows the amount the watcher accepted; the rewrite is the edit the watcher skips. */
    @Override
    public void onAmountChanged(double value, String text) {
        amount = value;
        setText(text);
        setSelection(length());
    }
}
