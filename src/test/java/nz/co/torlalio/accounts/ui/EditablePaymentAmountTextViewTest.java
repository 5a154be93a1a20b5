/*
 * Drives one payment-amount field, set to a New Zealand English locale, through set and typed
 * edits. Text that breaks the amount rule is rolled back to the previous text and amount. A list
 * records each validity flag the listener hands on.
 */
package nz.co.torlalio.accounts.ui;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nz.co.torlalio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The overdue amount a member may pay: two decimals, at least 0 and below 10000. */
@RunWith(RobolectricTestRunner.class)
public class EditablePaymentAmountTextViewTest {

    @Test
    public void keepsTheLastValidAmount() {
        EditablePaymentAmountTextView amount = new EditablePaymentAmountTextView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);
        List<Boolean> payable = new ArrayList<>();
        amount.setLocale(new Locale("en", "NZ"));
        amount.setPaymentAmountValidListener(payable::add);
        amount.setAmount(49.95);
        assertEquals(49.95, amount.getAmount(), 0.001);
        assertEquals("49.95", amount.getText().toString());

        amount.setText("20.5");
        assertEquals(20.5, amount.getAmount(), 0.001);
        // 12345 is at or above 10000, so both the text and the amount stay at 20.5.
        amount.setText("12345");
        assertEquals(20.5, amount.getAmount(), 0.001);
        assertEquals("20.5", amount.getText().toString());
        amount.getText().append("5");
        // The second 5 would make 20.555, with three decimals, so the text stays at 20.55.
        amount.getText().append("5");
        assertEquals("20.55", amount.getText().toString());
        assertEquals(20.55, amount.getAmount(), 0.001);

        amount.setText("");
        assertEquals(0, amount.getAmount(), 0);
        amount.setText("7");
        assertEquals(7, amount.getAmount(), 0);
        // A trailing point is kept as partly typed, but the second point is dropped.
        amount.getText().append(".");
        amount.getText().append(".");
        assertEquals("7.", amount.getText().toString());
        // Over all these edits the listener was called only twice: false, then true.
        assertEquals(List.of(false, true), payable);
    }
}
