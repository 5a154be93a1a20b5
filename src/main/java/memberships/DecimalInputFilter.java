/*
 * Limits edits in a decimal text field to one separator and at most two digits after it, and
 * rejects other input while the field is just "0". The separator is '.' until
 * updateDecimalSeparator sets the locale's own.
 */
package memberships;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.util.Log;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalInputFilter extends DigitsKeyListener {
	private final static String TAG = "DecimalInputFilter";

	/** The maximum allowed decimal digits. */
	private int maxDecimalDigits = 2;

	private char decimalSeparator = '.';

	public DecimalInputFilter() {
		super(false, true);
	}

	public void updateDecimalSeparator(Locale locale){
		this.decimalSeparator = new DecimalFormatSymbols(locale).getDecimalSeparator();
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		Log.d(TAG, "[filter] source =" + source + ", start = " + start + ", end = " + end +
    				", dest = " + dest + ", dstart = " + dstart + ", dend = " + dend + ", mDecimalSeparator = "+decimalSeparator);
		int digits = end - start;
		if(digits==0){
			return source;
		}
		if (source.toString().equals(String.valueOf(decimalSeparator))) {
			// A separator is rejected when one already remains outside the replaced range.
			int existing = dest.toString().indexOf(decimalSeparator);
			if (existing >= 0 && (existing < dstart || existing >= dend)) {
				return "";
			}
			// A separator typed at position 0 is replaced by "0" plus the separator.
			if (dstart == 0) {
				return "0"+decimalSeparator;
			}
		}
		if(!source.toString().equals(String.valueOf(decimalSeparator))){
			// While the field is exactly "0", any input that is not the separator is dropped.
			if(dest.toString().equals("0")){
				return "";
			}
		}
		int len = dest.length();

		// A separator before the insertion point caps the digits after it: with "12.34" and one
		// digit typed at the end, 5 - 3 + 1 = 3, which is over 2, so the digit is rejected.
		for (int i = 0; i < dstart; i++) {
			if (dest.charAt(i) == decimalSeparator) {
				return (len - (i + 1) + digits > maxDecimalDigits) ? ""
				        : new SpannableStringBuilder(source, start, end);
			}
		}

		for (int i = start; i < end; ++i) {
			if (source.charAt(i) == decimalSeparator) {
				// For inserted text containing a separator, its characters after the separator
				// plus the field's characters after dend must fit: pasting ".5" into the middle of
				// "1234" gives 1 + 2 = 3, so it is rejected.
				if (len - dend + (end - (i + 1)) > maxDecimalDigits) {
					return "";
				}
				break;
			}
		}
		// Return new SpannableStringBuilder(source, start, end) to keep past stuff
		return new SpannableStringBuilder(source, start, end);
	}
}
