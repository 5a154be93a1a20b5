/*
 * Card brands, each paired with a number pattern, icon, length bounds, security-code length and
 * label. fromNumber picks the brand for a partly typed number by trying the patterns in
 * declaration order. isValidNumber then checks a complete number against that brand's length
 * bounds and pattern.
 */
package nz.co.zenlerio.paymentforms.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nz.co.zenlerio.paymentforms.R;

public enum CardType {
    /**
     * Order matters to fromNumber: UNKNOWN accepts any run of digits, so the specific brands must
     * be declared before it.
     */
    VISA("^4\\d*", R.drawable.ic_visa, 16, 16, 3, R.string.CardSecurityCodeLabel, "visa"),
    /**
     * Example: "2221" matches 222[1-9] and "55" matches 5[1-5], while "50" fits neither brand and
     * falls through to UNKNOWN.
     */
    MASTERCARD("^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[0-1]|2720)\\d*", R.drawable.ic_mastercard, 16, 16, 3, R.string.CardSecurityCodeLabel, "mastercard"),
    UNKNOWN("\\d+", R.drawable.ic_unknown_credit_card, 16, 16, 3, R.string.CardSecurityCodeLabel, "unknown"),
    /**
     * Only the empty string matches ^$, so fromNumber("") yields EMPTY; it shares UNKNOWN's icon
     * and name.
     */
    EMPTY("^$", R.drawable.ic_unknown_credit_card, 16, 16, 3, R.string.CardSecurityCodeLabel, "unknown");

    /**
     * Every type returns this same array from getSpacingPositions, so gaps fall after the 4th, 8th
     * and 12th digits.
     */
    private static final int[] SPACING_4_8_12 = {4, 8, 12};
    private static final int[] SPACING_4_10 = {4, 10};

    private final Pattern pattern;
    private final int iconRes;
    private final int maxLength;
    private final int securityCodeLength;
    private final String name;
    private final int labelRes;
    private final int minLength;

    private CardType(String pattern, int iconRes, int minLength, int maxLength, int securityCodeLength, int labelRes, String name) {
        this.pattern = Pattern.compile(pattern);
        this.iconRes = iconRes;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.securityCodeLength = securityCodeLength;
        this.labelRes = labelRes;
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getName() {
        return name;
    }

    public Pattern getPattern() {
        return pattern;
    }

    public int getSecurityCodeLength() {
        return securityCodeLength;
    }

    /**
     * matches() tests the whole string, so a non-digit anywhere, as in "4a", fails every pattern
     * and the EMPTY fallback is returned.
     */
    public static CardType fromNumber(String partialNumber) {
        for (CardType cardType : CardType.values()) {
            Matcher matcher = cardType.getPattern().matcher(partialNumber);
            if (matcher.matches()) {
                return cardType;
            }
        }

        return EMPTY;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public int[] getSpacingPositions() {
        return SPACING_4_8_12;
    }

    public boolean isValidNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }

        int numberLength = number.length();
        // All four types set both bounds to 16, so only exactly 16 characters reach the pattern
        // test; "4" followed by 15 digits is a valid VISA.
        if (numberLength >= minLength && numberLength <= maxLength) {
            Matcher matcher = this.pattern.matcher(number);
            if (!matcher.matches()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
}
