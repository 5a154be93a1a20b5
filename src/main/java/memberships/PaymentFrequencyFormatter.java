/*
 * Builds the price-per-period text for a billing frequency by filling a frequency-specific string
 * resource with the cost formatted for the locale.
 */
package memberships;

import android.content.Context;

import java.util.Locale;

import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.TorlalioAccount;

import util.ActivityUtils;

public abstract class PaymentFrequencyFormatter {
	public static String formatPaymentFrequency(Context context, TorlalioAccount.AccountFrequency billingFrequency, double cost, Locale locale)
	{
		// A null frequency gives an empty string, not a one-off price.
		if (billingFrequency != null) {
			switch(billingFrequency) {
			case weekly:
				return context.getString(R.string.PaymentFrequencyWeekly, ActivityUtils.formatCurrency(cost, locale));
			case monthly:
				return context.getString(R.string.PaymentFrequencyMonthly, ActivityUtils.formatCurrency(cost, locale));
			case fortnightly:
				return context.getString(R.string.PaymentFrequencyFortnightly, ActivityUtils.formatCurrency(cost, locale));
			case fourWeekly:
				return context.getString(R.string.PaymentFrequencyFourWeekly, ActivityUtils.formatCurrency(cost, locale));
			case biMonthly:
				return context.getString(R.string.PaymentFrequencyBiMonthly, ActivityUtils.formatCurrency(cost, locale));
			case quarterly:
				return context.getString(R.string.PaymentFrequencyQuarterly, ActivityUtils.formatCurrency(cost, locale));
			// Any frequency without its own case, such as daily, falls back to the one-off text.
			default:
				return context.getString(R.string.PaymentFrequencyOneOff, ActivityUtils.formatCurrency(cost, locale));
			}
		}
		else
			return "";
	}
}
