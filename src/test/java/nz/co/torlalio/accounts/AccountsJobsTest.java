/*
 * Runs the account journeys end to end. Each test signs in a seeded member, starts from the
 * splash, reaches screens through the clicks and intents the app sends, then checks what is shown
 * and what the stub server holds afterwards. myAccount and details do the navigating. started
 * asserts which screen comes next and starts it. texts flattens visible text in tree order. pick
 * and dialogMessage read the latest dialog. Payments are declined until a test calls
 * setPaymentsApproved, and the per-test reset puts that back.
 */
package nz.co.torlalio.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nz.co.torlalio.JobTests;
import nz.co.torlalio.R;
import nz.co.torlalio.accounts.ui.MembershipDetailsActivity;
import nz.co.torlalio.accounts.ui.MembershipNewHoldActivity;
import nz.co.torlalio.accounts.ui.OverduePaymentActivity;
import nz.co.torlalio.accounts.ui.PurchaseVisitPassActivity;
import nz.co.torlalio.accounts.ui.UpdatePaymentMethodBankAccountActivity;
import nz.co.torlalio.accounts.ui.UpdatePaymentMethodCreditCardActivity;
import nz.co.torlalio.accounts.ui.VisitPassesActivity;
import nz.co.torlalio.authentication.ui.SplashActivity;
import nz.co.torlalio.main.ui.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import purchase.PurchaseDialogHelper;
import stubs.server.StubServer;

/** P1–P7: my account, an account's details, holds, overdue payment, payment method, visit passes. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h1600dp")
public class AccountsJobsTest {
    /**
     * Matches the dates as the screens show them: short weekday, unpadded day, short month and
     * four-digit year, in the default locale.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE, d MMM yyyy");

    @BeforeClass public static void startServer() { StubServer.start(); }
    @Before public void resetServer() { StubServer.reset(); }

    /** Signs in, starts the app and opens "my account" from the drawer, waiting for the view to show. */
    private static MainActivity myAccount(String email, String password, int memberId, int shownId) throws Exception {
        // Signing in first lets the splash find a token and start the main screen.
        JobTests.signedIn(email, password, memberId);
        // Only the intent the splash sends is needed, so the controller is not kept.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = JobTests.start(JobTests.nextStarted());
        // As a user does, the drawer is opened once the timetable (the first screen) has its classes.
        JobTests.waitFor(() -> ((TextView) main.findViewById(R.id.filterCountBadgeText)).length() > 0);
        ((NavigationView) main.findViewById(R.id.main_nav_view)).getMenu().performIdentifierAction(R.id.nav_my_account, 0);
        // The wait's result is ignored. If the view never appears, the caller's later lookups fail
        // instead.
        JobTests.waitFor(() -> shown(main, shownId) != null);
        return main;
    }

    /** The member's first membership opened from "my account". */
    private static Activity details(String email, String password, int memberId) throws Exception {
        // getChildAt(0) is the first laid-out row of the memberships list.
        RecyclerView terms = myAccount(email, password, memberId, R.id.termsList).findViewById(R.id.termsList);
        terms.getChildAt(0).performClick();
        return started(MembershipDetailsActivity.class);
    }

    private static <T extends Activity> T started(Class<T> type) throws Exception {
        // If no screen is started, next is null and the line below throws.
        Intent next = JobTests.nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return JobTests.start(next);
    }

    private static View shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // isShown is false unless the view and every ancestor are visible and attached to a
        // window.
        return view != null && view.isShown() ? view : null;
    }

    /** The texts the user sees under a view, in order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Buttons are TextViews too, so their labels are included. Empty or hidden texts are
        // skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) out.add(((TextView) view).getText().toString());
        // Children are walked depth-first after their parent, which gives the on-screen reading
        // order the index checks rely on.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The message of the dialog the screen shows under that tag, or null. */
    private static String dialogMessage(FragmentActivity activity, String tag) throws InterruptedException {
        // The fragment is added asynchronously after the server answers, so this waits for the tag
        // first.
        JobTests.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The message view is the framework's android.R.id.message inside the fragment's dialog.
        return dialog == null ? null : ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The text of the last toast shown (the app's toasts have their own view). */
    private static String toast() {
        // Throws if no toast was shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    /** Picks the entry of the latest list dialog (AppCompat) and returns all its entries. */
    private static List<String> pick(int position) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> items = new ArrayList<>();
        // Entries are read through the adapter, so items that are not laid out are still listed.
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.add(String.valueOf(list.getAdapter().getItem(i)));
        // The row view comes from the adapter because list rows may not be laid out. The position
        // also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return items;
    }

    @Test
    public void myAccountListsMembershipsAndVisitCards() throws Exception {
        // Member 1004 has no memberships, so the empty view shows and both lists stay hidden.
        MainActivity main = myAccount("family@example.org", "secret2", 1004, R.id.noMemberships);
        assertNull(shown(main, R.id.termsList));
        assertNull(shown(main, R.id.visitsList));

        // Signing in again replaces the stored member with 1002 before a fresh start.
        main = myAccount("family@example.org", "secret2", 1002, R.id.termsList);
        List<String> membership = texts(main.findViewById(R.id.termsList));
        assertEquals("Flexi Monthly", membership.get(0));
        assertTrue(membership.get(1).startsWith("Next payment: "));
        assertEquals("$49.95 overdue", membership.get(2));
        assertTrue(texts(main.findViewById(R.id.visitsList)).containsAll(List.of("10 Visit Card", "4 visits remaining")));
        assertNull(shown(main, R.id.noMemberships));
    }

    @Test
    public void detailsShowDatesPaymentMethodAndTheOverdueAmount() throws Exception {
        Activity details = details("family@example.org", "secret2", 1002);
        List<String> seen = texts(details);
        String start = LocalDate.now().minusDays(90).format(DAY);
        assertTrue(seen.containsAll(List.of("$49.95 overdue", "Start date", start, "End date", "Ongoing", "Next payment",
                "$49.95 per month", "FLEXI-1002", "Bank account XX-XXXX-XXXX567-00", "Alex Family")));
        // The value must follow its label directly in reading order, not merely appear somewhere
        // on the screen.
        assertEquals(seen.indexOf("Start date") + 1, seen.indexOf(start));
    }

    @Test
    public void newHoldIsHeldByTheServerAndShown() throws Exception {
        Activity details = details("solo@example.org", "secret1", 1001);
        // The seeded hold for member 1001 shows a date 40 days ahead.
        assertTrue(texts(details).contains(LocalDate.now().plusDays(40).format(DAY)));
        details.findViewById(R.id.add_new_hold_button).performClick();
        Activity hold = started(MembershipNewHoldActivity.class);

        // Four billing periods (fortnights) after the first day a hold may start, past the seeded hold.
        hold.findViewById(R.id.start_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence the +1 here and the −1 when setting the date
        // back.
        LocalDate first = LocalDate.of(picker.getDatePicker().getYear(), picker.getDatePicker().getMonth() + 1, picker.getDatePicker().getDayOfMonth());
        // 8 weeks is four fortnightly periods after the first day the picker allows.
        LocalDate start = first.plusWeeks(8);
        picker.updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(JobTests.waitFor(() -> texts(hold).contains(start.format(DAY))));

        // The shortest hold on offer is the minimum (one fortnight): nothing below it can be picked.
        hold.findViewById(R.id.duration).performClick();
        // Choices are whole fortnights from the minimum. Picking position 1 selects "4 weeks",
        // which is two periods.
        assertEquals(List.of("2 weeks", "4 weeks", "6 weeks", "8 weeks"), pick(1));
        assertTrue(JobTests.waitFor(() -> texts(hold).contains("4 weeks")));
        // Clicks the options menu item whose id is 1, which saves the hold.
        shadowOf(hold).clickMenuItem(1);
        assertTrue(JobTests.waitFor(hold::isFinishing));

        // The end is inclusive. A 4-week hold spans 28 days, so it ends one day before start plus
        // four weeks.
        LocalDate end = start.plusWeeks(4).minusDays(1);
        // [^}]* keeps startDate and endDate within the same JSON object.
        assertTrue(JobTests.serverText("V3/Accounts/1001").matches(".*\"startDate\":\"" + start + "T[^}]*\"endDate\":\"" + end + "T.*"));
        // Back on the details (drawn again from the server's answer), the hold is listed.
        List<String> shown = texts(JobTests.start(new Intent(details, MembershipDetailsActivity.class)));
        assertTrue(shown.containsAll(List.of(start.format(DAY), end.format(DAY))));
    }

    @Test
    public void overdueAmountIsPaidByCardOnlyWhenApproved() throws Exception {
        Activity details = details("family@example.org", "secret2", 1002);
        ((View) details.findViewById(R.id.pay_overdue_amount).getParent()).performClick();
        Intent payScreen = JobTests.nextStarted();
        assertEquals(OverduePaymentActivity.class.getName(), payScreen.getComponent().getClassName());
        OverduePaymentActivity pay = JobTests.start(payScreen);
        assertEquals("49.95", ((TextView) pay.findViewById(R.id.amount)).getText().toString());
        Button payButton = pay.findViewById(R.id.button_pay);
        // Fifteen digits is not a valid card number, so the button stays disabled even with valid
        // expiry and CVV.
        type(pay, R.id.card_number_input, "4111 1111 1111 111");
        type(pay, R.id.card_expiration_input, "1230");
        type(pay, R.id.card_cvv_input, "123");
        assertFalse(payButton.isEnabled());
        type(pay, R.id.card_number_input, "4111111111111111");
        // Month 13 is not a valid expiry, so the button stays disabled with a valid number.
        type(pay, R.id.card_expiration_input, "1330");
        assertFalse(payButton.isEnabled());
        type(pay, R.id.card_expiration_input, "1230");
        assertTrue(payButton.isEnabled());

        payButton.performClick();
        assertEquals("Your card payment was declined.", dialogMessage(pay, "pay_overdue_fail_dialog_tag"));
        // A declined payment leaves the overdue amount unchanged on the server.
        assertTrue(JobTests.serverText("V3/Accounts/1002").contains("\"overdueAmount\":49.95"));

        StubServer.setPaymentsApproved(true);
        // The same intent starts a new screen with empty fields, so every field is typed again.
        pay = JobTests.start(payScreen);
        type(pay, R.id.card_number_input, "4111111111111111");
        type(pay, R.id.card_expiration_input, "1230");
        type(pay, R.id.card_cvv_input, "123");
        pay.findViewById(R.id.button_pay).performClick();
        assertEquals("Your payment was successful.", dialogMessage(pay, "pay_overdue_success_dialog_tag"));
        assertTrue(JobTests.serverText("V3/Accounts/1002").contains("\"overdueAmount\":0.0"));
    }

    /** Opens the payment method row of the member's first membership and picks card (0) or bank account (1). */
    private static <T extends Activity> T changePaymentMethod(int choice, Class<T> screen) throws Exception {
        Activity details = details("solo@example.org", "secret1", 1001);
        details.findViewById(R.id.payment_method).performClick();
        // Position 0 of the method list is the card option and position 1 is the bank account
        // option.
        pick(choice);
        return started(screen);
    }

    @Test
    public void paymentMethodChangesToACard() throws Exception {
        UpdatePaymentMethodCreditCardActivity card = changePaymentMethod(0, UpdatePaymentMethodCreditCardActivity.class);
        Button save = card.findViewById(R.id.save_button);
        type(card, R.id.card_number_input, "5555555555554444");
        // Expiry 0130 is month 01, so the form accepts it.
        type(card, R.id.card_expiration_input, "0130");
        assertTrue(save.isEnabled());
        save.performClick();
        assertTrue(JobTests.waitFor(card::isFinishing));
        assertEquals("Your payment method has been updated.", toast());
        String account = JobTests.serverText("V3/Accounts/1001");
        // The server keeps only the last four digits of the card, behind a mask.
        assertTrue(account.contains("\"paymentType\":\"Mastercard\",\"accountNumber\":\"XXXX 4444\""));
    }

    @Test
    public void paymentMethodChangesToABankAccount() throws Exception {
        UpdatePaymentMethodBankAccountActivity bank = changePaymentMethod(1, UpdatePaymentMethodBankAccountActivity.class);
        Button save = bank.findViewById(R.id.save_button);
        type(bank, R.id.bank_account_holder_name_input, "Sam Solo");
        // A five-digit BSB keeps save disabled; the sixth digit enables it.
        type(bank, R.id.bsb_number_input, "12345");
        type(bank, R.id.bank_account_number_input, "12345678");
        assertFalse(save.isEnabled());
        type(bank, R.id.bsb_number_input, "123456");
        assertTrue(save.isEnabled());
        // Five account digits are too few, so save is disabled again.
        type(bank, R.id.bank_account_number_input, "12345");
        assertFalse(save.isEnabled());
        type(bank, R.id.bank_account_number_input, "12345678");
        // A holder name of only a space counts as empty.
        type(bank, R.id.bank_account_holder_name_input, " ");
        assertFalse(save.isEnabled());
        type(bank, R.id.bank_account_holder_name_input, "Sam Solo");
        save.performClick();
        assertTrue(JobTests.waitFor(bank::isFinishing));
        String account = JobTests.serverText("V3/Accounts/1001");
        assertTrue(account.contains("\"paymentType\":\"BankAccount\",\"accountNumber\":\"XXXX 5678\",\"accountHolder\":\"Sam Solo\""));
    }

    @Test
    public void visitPassIsBoughtByCardOnlyWhenApproved() throws Exception {
        JobTests.signedIn("solo@example.org", "secret1", 1001);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = JobTests.start(JobTests.nextStarted());
        // the timetable shows its classes first (the member's branch is chosen by then)
        assertTrue(JobTests.waitFor(() -> main.findViewById(R.id.timeTableListContainer) != null
                && main.findViewById(R.id.timeTableListContainer).getVisibility() == View.VISIBLE));
        // The class needing a purchase, as the timetable has it; its booking sends the member here.
        Matcher pilates = Pattern.compile("\"sessionId\":(\\d+),\"name\":\"Reformer Pilates\"").matcher(JobTests.serverText("V4.1/Timetable/101/1001"));
        assertTrue(pilates.find());
        // The purchase helper is shown directly with that session, in place of a tap on its
        // booking.
        new PurchaseDialogHelper().show(main, Integer.parseInt(pilates.group(1)));
        VisitPassesActivity passes = started(VisitPassesActivity.class);
        RecyclerView list = passes.findViewById(R.id.recycler_view);
        // Three passes are on offer, and the first row is the casual visit at $18.00.
        assertTrue(JobTests.waitFor(() -> list.getChildCount() == 3));
        assertTrue(texts(list.getChildAt(0)).containsAll(List.of("Casual Visit", "$18.00")));
        // The first button in the row's tree is its buy button.
        firstButton(list.getChildAt(0)).performClick();
        Intent buyScreen = JobTests.nextStarted();
        PurchaseVisitPassActivity buy = JobTests.start(buyScreen);
        assertTrue(texts(buy).containsAll(List.of("Casual Visit", "$18.00")));
        type(buy, R.id.card_number_input, "4111111111111111");
        type(buy, R.id.card_expiration_input, "1230");
        type(buy, R.id.card_cvv_input, "123");
        buy.findViewById(R.id.button_pay).performClick();
        assertEquals("Your card payment was declined.", dialogMessage(buy, "purchase_fail_tag"));
        // A declined purchase adds no account for the pass.
        assertFalse(JobTests.serverText("V3/Accounts/1001").contains("Casual Visit"));

        StubServer.setPaymentsApproved(true);
        buy = JobTests.start(buyScreen);
        type(buy, R.id.card_number_input, "4111111111111111");
        type(buy, R.id.card_expiration_input, "1230");
        type(buy, R.id.card_cvv_input, "123");
        buy.findViewById(R.id.button_pay).performClick();
        assertEquals("Your visit pass has been purchased.", dialogMessage(buy, "purchase_success_tag"));
        assertTrue(JobTests.serverText("V3/Accounts/1001").contains("\"accountTitle\":\"Casual Visit\""));
    }

    private static Button firstButton(View view) {
        // Depth-first search that returns the first Button found, or null when the tree has none.
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = firstButton(((ViewGroup) view).getChildAt(i));
                if (b != null) return b;
            }
        return null;
    }
}
