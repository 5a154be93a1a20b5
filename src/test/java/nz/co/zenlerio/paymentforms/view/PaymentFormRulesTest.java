/*
 * Drives CreditCardForm through its text fields in a Robolectric activity and checks both isValid
 * and the valid listener. It then checks the static expiry rule, the DEFAULT bank type and
 * PaymentType parsing directly, without a form. cardForm turns off the name and postcode
 * requirements and sets payment mode on or off before setup(activity).
 */
package nz.co.zenlerio.paymentforms.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ContextThemeWrapper;

import java.util.Calendar;

import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.PaymentType;
import nz.co.zenlerio.paymentforms.utils.BankType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Card and bank account entry rules, through the forms the payment screens use. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFormRulesTest {

    private CreditCardForm cardForm(boolean paymentMode) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The form is inflated under the app's theme rather than the plain Activity's own.
        CreditCardForm form = new CreditCardForm(new ContextThemeWrapper(activity, R.style.AppTheme), null);
        form.nameRequired(false).postcodeRequired(false).actionLabel("Pay").paymentMode(paymentMode).setup(activity);
        return form;
    }

    /**
     * The form reacts to text changes, so validity and the listener update after setText with no
     * further call.
     */
    private static void type(CreditCardForm form, int id, String text) {
        ((android.widget.EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void cardFormNeedsAValidNumberAndExpiry() {
        CreditCardForm form = cardForm(true);
        // A one-element array lets the lambda write a result that the test can read.
        boolean[] valid = {false};
        form.setOnCardFormValidListener(v -> valid[0] = v);
        type(form, R.id.card_number_input, "4111111111111111");
        type(form, R.id.card_expiration_input, "1299");
        type(form, R.id.card_cvv_input, "123");
        assertTrue(form.isValid());
        assertTrue(valid[0]);
        // The raw digits 1299 come back with a slash inserted, as 12/99.
        assertEquals("12/99", form.getCreditCardInfo().getExpiryDate());

        type(form, R.id.card_number_input, "411111111111111");
        assertFalse(form.isValid());
        assertFalse(valid[0]);
        type(form, R.id.card_number_input, "5511111111111111");
        // The number is now a valid sixteen-digit Mastercard, so the failure comes from month 13
        // alone.
        type(form, R.id.card_expiration_input, "1399");
        assertFalse(form.isValid());
    }

    @Test
    public void savedCardNeedsNoSecurityCode() {
        // With payment mode off, the form is valid without a security code; the 2221 prefix is a
        // Mastercard.
        CreditCardForm form = cardForm(false);
        type(form, R.id.card_number_input, "2221000000000000");
        type(form, R.id.card_expiration_input, "0199");
        assertTrue(form.isValid());
    }

    @Test
    public void expiryIsAMonthNotInThePast() {
        // The clock is fixed at 15 March 2030. 0330 passes because the current month counts. 0230
        // is last month, 1229 is last year, month 00 does not exist, and 12/31 fails because only
        // the four bare digits are accepted.
        Calendar march2030 = Calendar.getInstance();
        march2030.set(2030, Calendar.MARCH, 15);
        assertTrue(ExpirationDateEditText.isValidExpiry("0330", march2030));
        assertFalse(ExpirationDateEditText.isValidExpiry("0230", march2030));
        assertFalse(ExpirationDateEditText.isValidExpiry("1229", march2030));
        assertFalse(ExpirationDateEditText.isValidExpiry("0031", march2030));
        assertFalse(ExpirationDateEditText.isValidExpiry("12/31", march2030));
    }

    @Test
    public void defaultBankTypeTakesABsbAndSixToNineDigits() {
        BankType type = BankType.DEFAULT;
        assertTrue(type.requiresBsb());
        assertFalse(type.requiresRoutingNumber());
        assertFalse(type.requiresAccountType());
        // Six to nine digits pass: five and ten fail, as does a letter among six characters.
        assertTrue(type.isValidNumber("123456"));
        assertTrue(type.isValidNumber("123456789"));
        assertFalse(type.isValidNumber("12345"));
        assertFalse(type.isValidNumber("1234567890"));
        assertFalse(type.isValidNumber("12345a"));
    }

    @Test
    public void paymentTypesParseFromTheirWireNames() {
        // The capitalised names map to the lower-case constants.
        assertEquals(PaymentType.visa, PaymentType.parse("Visa"));
        assertEquals(PaymentType.mastercard, PaymentType.parse("Mastercard"));
        assertEquals(PaymentType.bankAccount, PaymentType.parse("BankAccount"));
    }
}
