/*
 * Formats and parses plain money amounts with the locale's decimal symbols but no currency sign,
 * and looks up the locale's currency symbol separately.
 */
package memberships;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

public abstract class CurrencyFormat {
	public static String getCurrencySymbol(Locale locale) {
		DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(locale);
		return decimalFormatSymbols.getCurrencySymbol();
	}

	/**
	 * The format always shows exactly two decimals and at most four integer digits; DecimalFormat
	 * drops the higher integer digits when formatting, so 12345.6 prints as 2345.60.
	 */
	private static DecimalFormat createFormat(Locale locale) {
		final int integerDigits = 4;
		final int fractionDigits = 2;

		DecimalFormat decimalFormat = new DecimalFormat();
		decimalFormat.setMaximumFractionDigits(fractionDigits);
		decimalFormat.setMinimumFractionDigits(fractionDigits);
		decimalFormat.setMaximumIntegerDigits(integerDigits);
		decimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(locale));
		return decimalFormat;
	}

	public static String formatPrice(double amount, Locale locale) {
		DecimalFormat decimalFormat = createFormat(locale);
		decimalFormat.setGroupingUsed(false);
		return  decimalFormat.format(amount);
	}

	public static double parsePrice(String amount, Locale locale) throws ParseException {
		// Grouping stays enabled here, so group separators in the input are accepted; text that
		// does not start with a number throws ParseException.
		DecimalFormat decimalFormat = createFormat(locale);
		return decimalFormat.parse(amount).doubleValue();
	}
}
