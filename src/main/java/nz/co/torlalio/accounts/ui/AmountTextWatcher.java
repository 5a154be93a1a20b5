/*
 * Watches an amount field: it strips the locale's currency symbol, parses the rest as a price, and
 * reports the last accepted value and text to a listener. It also fires an enabled/disabled toggle
 * whenever that value moves between zero and positive. Input that is rejected or cannot be parsed
 * keeps the previous value, and that previous value is still reported. setLocale supplies the
 * locale that every edit reads for both the symbol and the parse.
 */
package nz.co.torlalio.accounts.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

import java.text.ParseException;
import java.util.Locale;

import memberships.CurrencyFormat;
import memberships.ToggleListener;

public class AmountTextWatcher implements TextWatcher {

    private static final String TAG = "AmountTextWatcher";
    private AmountListener listener;
    private ToggleListener enabledListener;
    private boolean selfChanging;
    private double lastValue;
    private String lastText;
    private boolean lastEnabled = true;
    private Locale locale;

    /**
     * Accepts 0 up to but not including 10000. For example, 9999.99 passes, while 10000 and -1
     * fail.
     */
    private boolean isValidAmount(double amount) {
        return !(amount >= Math.pow(10, 4)) && !(amount < 0.00);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reentry guard: if a listener edits the text during this call, the nested call clears the
        // flag and returns without reporting anything.
        if (selfChanging) {
            selfChanging = false;
            return;
        } else {
            selfChanging = true;
        }
        String amountText = editable.toString();
        amountText = amountText.replace(CurrencyFormat.getCurrencySymbol(locale), "");

        Log.d(TAG, "[afterTextChanged] newText = "+ amountText);
        if (TextUtils.isEmpty(amountText)) {
            lastValue = 0;
            lastText = "";
        } else {
            try {
                double doubleAmount = CurrencyFormat.parsePrice(amountText, locale);
                if (isValidAmount(doubleAmount)) {
                    lastValue = doubleAmount;
                    lastText = amountText;
                }
            } catch (ParseException pe) {
                pe.printStackTrace();
                Log.e(TAG, "[afterTextChanged] cannot parse text.\n" + pe.toString());
            }
        }

        if (listener != null) {
            listener.onAmountChanged(lastValue, lastText);
        }

        if (enabledListener != null) {
            // lastEnabled starts as true, so the first edit with a value of zero fires
            // onStateChanged(false).
            boolean enabled = lastValue > 0;
            if (lastEnabled != enabled) {
                lastEnabled = enabled;
                enabledListener.onStateChanged(lastEnabled);
            }
        }
        selfChanging = false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    void setListener(AmountListener listener) {
        this.listener = listener;
    }

    void setLocale(Locale locale) {
        this.locale = locale;
    }

    void setEnabledListener(ToggleListener listener) {
        this.enabledListener = listener;
    }

    public interface AmountListener {
        void onAmountChanged(double value, String text);
    }
}
