package nz.co.zenlerio.paymentforms.utils;

import android.text.TextUtils;

import nz.co.zenlerio.paymentforms.R;

/**
 * The shape of a bank account entry: which fields the bank needs besides the holder name and the
 * account number, and how long the account number is.
 */
public enum BankType {
    /**
     * A 6-digit BSB and an account number of 6 to 9 digits, shown in groups of three.
     */
    DEFAULT(true, false, false, 6, 9, new int[]{3, 6}, R.string.BankAccountNumberPlaceholder);

    private final boolean requiresBsb;
    private final boolean requiresRoutingNumber;
    private final boolean requiresAccountType;
    private final int minLength;
    private final int accountNumberLength;
    private final int[] spacingPositions;
    private final int placeholderRes;

    BankType(boolean requiresBsb, boolean requiresRoutingNumber, boolean requiresAccountType,
             int minLength, int accountNumberLength, int[] spacingPositions, int placeholderRes) {
        this.requiresBsb = requiresBsb;
        this.requiresRoutingNumber = requiresRoutingNumber;
        this.requiresAccountType = requiresAccountType;
        this.minLength = minLength;
        this.accountNumberLength = accountNumberLength;
        this.spacingPositions = spacingPositions;
        this.placeholderRes = placeholderRes;
    }

    public boolean requiresBsb() {
        return requiresBsb;
    }

    public boolean requiresRoutingNumber() {
        return requiresRoutingNumber;
    }

    public boolean requiresAccountType() {
        return requiresAccountType;
    }

    /** The longest account number. */
    public int getAccountNumberLength() {
        return accountNumberLength;
    }

    public int[] getSpacingPositions() {
        return spacingPositions;
    }

    /** Digits only, no shorter than the minimum and no longer than the maximum. */
    public boolean isValidNumber(String number) {
        return !TextUtils.isEmpty(number) && TextUtils.isDigitsOnly(number)
                && number.length() >= minLength && number.length() <= accountNumberLength;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }
}
