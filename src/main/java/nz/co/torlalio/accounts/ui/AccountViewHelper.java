/*
 * Turns one TorlalioAccount into the strings, drawables, booleans and View.VISIBLE/View.GONE
 * constants that an account screen binds to. Each getter reads the account again on every call, so
 * nothing is cached. Most visibility rules depend on the payment method: a null method hides the
 * payment rows, and its PaymentType decides between the bank account rows and the card rows. Some
 * getters are built from others, such as the phone visibility, the note visibility and
 * getAutoRenewBankAccountVisibility, so changing one rule can move several rows. Dates go through
 * one shared Joda formatter, and text comes from the context's string resources.
 */
package nz.co.torlalio.accounts.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.TorlalioAccount;
import nz.co.torlalio.accounts.model.PaymentType;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import memberships.PaymentFrequencyFormatter;

/**
 * Derives the display text and View visibility constants that the account screen binds to from one
 * TorlalioAccount.
 */
public class AccountViewHelper {

    /**
     * The pattern prints an abbreviated weekday, the day without padding, an abbreviated month and
     * a four-digit year. There is no withLocale call, so Joda takes the names from the default
     * locale and not from the locale field.
     */
    private final DateTimeFormatter formatter = DateTimeFormat.forPattern("EEE, d MMM yyyy");
    private TorlalioAccount account;
    private Context context;
    /**
     * In the shown code this is read only by the payment frequency text; the date formatter does
     * not use it.
     */
    private Locale locale;

    /**
     * The constructor is package-private, so only classes in this package can build the helper.
     * The account is held by reference and read on every getter call.
     */
    AccountViewHelper(Context context, TorlalioAccount account, Locale locale) {
        this.account = account;
        this.context = context;
        this.locale = locale;
    }


    /**
     * The bank rows show only for the bankAccount type with both a holder and a number. A null
     * method, any other type, or a missing holder or number hides them.
     */
    public int getBankAccountVisibility() {
        if (account.getPaymentMethod() == null || account.getPaymentMethod().getPaymentType() != PaymentType.bankAccount ||
                account.getPaymentMethod().getAccountHolder() == null || account.getPaymentMethod().getAccountNumber() == null) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    /**
     * This depends only on the update permission, whether or not a payment method exists.
     */
    public int getAccountVisibility() {
        if (account.isAllowUpdatingPaymentMethod()) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    /**
     * Calls getCardIconResource twice, once to test for the -1 sentinel and once to load the
     * drawable, and returns null when there is no icon.
     */
    public Drawable getCardIcon() {
        if (getCardIconResource() != -1) {
            return context.getDrawable(getCardIconResource());
        } else {
            return null;
        }
    }

    /**
     * -1 is the no-icon sentinel that getCardIcon checks; it is returned for a missing method or
     * type and for bankAccount. visa and mastercard get their own icons, and every other type,
     * such as americanExpress, gets the generic card icon.
     */
    public int getCardIconResource() {

        if (account.getPaymentMethod() == null || account.getPaymentMethod().getPaymentType() == null) {
            return -1;
        }

        switch (account.getPaymentMethod().getPaymentType()) {
            case visa:
                return R.drawable.ic_visa;
            case mastercard:
                return R.drawable.ic_mastercard;
            case bankAccount:
                return -1;
            default:
                return R.drawable.ic_unknown_credit_card;
        }
    }

    /**
     * Card rows need a type of exactly visa or mastercard plus a number; visaOrMastercard,
     * dinersClub and americanExpress stay hidden here even when a number is set.
     */
    public int getCardVisibility() {
        if (account.getPaymentMethod() == null ||
                (account.getPaymentMethod().getPaymentType() != PaymentType.visa &&
                        account.getPaymentMethod().getPaymentType() != PaymentType.mastercard) ||
                account.getPaymentMethod().getAccountNumber() == null) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    /**
     * Returns the account holder, which can be null even when a method exists; the empty string
     * comes back only when there is no method.
     */
    public String getPaymentReference() {
        if (account.getPaymentMethod() == null) {
            return "";
        } else {
            return account.getPaymentMethod().getAccountHolder();
        }
    }

    public String getPaymentDetail() {
        if (account.getPaymentMethod() == null) {
            return "";
        } else {
            return account.getPaymentMethod().getAccountNumber();
        }
    }

    /**
     * Returns the account title, the same value that getName returns.
     */
    public String getEmail() {
        return account.getAccountTitle();
    }

    /**
     * Returns the billing reference; getPhoneVisibility hides the row when this is null or empty.
     */
    public String getPhone() {
        return account.getBillingReference();
    }

    public int getPhoneVisibility() {
        return TextUtils.isEmpty(getPhone()) ? View.GONE : View.VISIBLE;
    }

    /**
     * Prints the account's end date, or returns the ongoing membership text when there is no end
     * date.
     */
    public String getStartDateText() {
        if (account.getEndDate() == null) {
            return context.getString(R.string.OnGoingMembershipText);
        } else {
            return formatter.print(account.getEndDate());
        }
    }

    /**
     * Empty when there is no payment frequency; otherwise the frequency and the installment are
     * formatted with the locale field.
     */
    public String getAddressText() {
        if (account.getPaymentFrequency() == null) {
            return "";
        } else {
            return PaymentFrequencyFormatter.formatPaymentFrequency(context, account.getPaymentFrequency(), account.getPaymentInstallment(), locale);
        }
    }

    /**
     * A stopped payment shows the stopped text instead of a date; otherwise the next payment date
     * is printed.
     */
    public String getEndDateText() {
        if (account.isPaymentStopped()) {
            return context.getString(R.string.StoppedText);
        } else {
            return formatter.print(account.getNextPaymentDate());
        }
    }

    /**
     * Picks the singular resource for a null, zero, negative or one balance and the plural
     * resource from two upward. For example, a balance of 1 gives RemainingVisit and a balance of
     * 3 gives RemainingVisits, each formatted with the balance.
     */
    public String getRemainingVisitsText() {
        if (account.getConcessionBalance() == null || account.getConcessionBalance() <= 1) {
            return context.getString(R.string.RemainingVisit, account.getConcessionBalance());
        }
        return context.getString(R.string.RemainingVisits, account.getConcessionBalance());
    }

    /**
     * Only bankAccount, visaOrMastercard, dinersClub and americanExpress have text. visa,
     * mastercard and any other type drop out of the switch to an empty string, as does a missing
     * method or type.
     */
    public String getPaymentTypeText() {
        if (account.getPaymentMethod() == null || account.getPaymentMethod().getPaymentType() == null) {
            return "";
        }
        switch (account.getPaymentMethod().getPaymentType()) {
            case bankAccount:
                return context.getString(R.string.BankAccountText);
            case visaOrMastercard:
                return context.getString(R.string.VisaOrMastercardText);
            case dinersClub:
                return context.getString(R.string.DinersClubText);
            case americanExpress:
                return context.getString(R.string.AmericanExpressText);
        }
        return "";
    }

    /**
     * Prints the account's start date.
     */
    public String getRenewalDateText() {
        return formatter.print(account.getStartDate());
    }

    /**
     * True only for a non-null description with at least one character, so a description of only
     * whitespace still counts as a note.
     */
    public boolean hasNote() {
        return !(account.getAccountDescription() == null || account.getAccountDescription().length() <= 0);
    }

    /**
     * Only a null concession balance means there is no visit count; a balance of zero still
     * counts.
     */
    public boolean hasRemainingVisits() {
        return account.getConcessionBalance() != null;
    }

    /**
     * Shown whenever any payment method exists, whatever its type.
     */
    public int getPaymentVisibility() {
        if (account.getPaymentMethod() == null) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    /**
     * Hidden only when there is no payment method and updating is not allowed; either one on its
     * own keeps the section visible.
     */
    public int getAccountSectionVisibility() {
        if (account.getPaymentMethod() == null && !account.isAllowUpdatingPaymentMethod()) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    public boolean isAutoRenew() {
        return account.isPaymentScheduleExisting();
    }

    /**
     * Case by case: a bankAccount with both a holder and a number hides the details, and shows
     * them when either is missing. visaOrMastercard and dinersClub always show. americanExpress
     * shows only when both the number and the holder are null. visa, mastercard, any other type,
     * and a missing method or type all hide.
     */
    public int getCardDetailsVisibility() {
        if (account.getPaymentMethod() == null || account.getPaymentMethod().getPaymentType() == null) {
            return View.GONE;
        }

        switch (account.getPaymentMethod().getPaymentType()) {
            case bankAccount:
                if (account.getPaymentMethod().getAccountHolder() != null &&
                        account.getPaymentMethod().getAccountNumber() != null) {
                    return View.GONE;
                } else {
                    return View.VISIBLE;
                }
            case visaOrMastercard:
            case dinersClub:
                return View.VISIBLE;
            case americanExpress:
                if (account.getPaymentMethod().getAccountNumber() != null ||
                        account.getPaymentMethod().getAccountHolder() != null) {
                    return View.GONE;
                } else {
                    return View.VISIBLE;
                }
            default:
                return View.GONE;
        }
    }

    public String getName() {
        return account.getAccountTitle();
    }

    public String getType() {
        return account.getAccountType();
    }

    public String getDescription() {
        return account.getAccountDescription();
    }

    public int getNoteVisibility() {
        return hasNote() ? View.VISIBLE : View.GONE;
    }

    /**
     * Shown for an auto-renewing account paid from a complete bank account.
     */
    public int getAutoRenewBankAccountVisibility() {
        return isAutoRenew() && getBankAccountVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE;
    }
}
