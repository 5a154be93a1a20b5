/*
 * Helpers for suspension periods. They turn a count of billing periods into a Duration holding a
 * number and a unit label, map each billing frequency to how many weeks or months one period
 * spans, and format the on-hold and suspension fee texts.
 */
package memberships;

import android.content.Context;

import java.util.Locale;

import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.TorlalioAccount;
import nz.co.torlalio.accounts.model.Duration;
import nz.co.torlalio.accounts.model.Suspension;

public abstract class SuspensionDurations {
	public static Duration createDuration(Context context, TorlalioAccount.AccountFrequency billingFrequency, int count) {
		int duration = count;
		int label;

		// weekly, fortnightly and fourWeekly give weeks; monthly, biMonthly and quarterly give
		// months; any other frequency, or null, gives days.
		if (billingFrequency != null)
		{
			label = R.string.SuspensionDurationMonth;

			switch (billingFrequency)
			{
			case weekly:
			{
				if (count == 1)
					label = R.string.SuspensionDurationWeek;
				else
					label = R.string.SuspensionDurationWeeks;
			}
			break;
			case monthly:
				if (count == 1)
					label = R.string.SuspensionDurationMonth;
				else
					label =R.string.SuspensionDurationMonths;
				break;
			case fortnightly:
				// Counts are multiplied into base units first, so the singular label appears only
				// when the product is 1: quarterly with count 2 gives 6 and the plural months
				// label.
				duration *= getFrequencyMultiplier(billingFrequency); // I.e. how many weeks
				if (duration == 1)
					label = R.string.SuspensionDurationWeek;
				else
					label = R.string.SuspensionDurationWeeks;
				break;
			case fourWeekly:
				duration *= getFrequencyMultiplier(billingFrequency); // I.e. how many weeks
				if (duration == 1)
					label = R.string.SuspensionDurationWeek;
				else
					label = R.string.SuspensionDurationWeeks;
				break;
			case biMonthly:
				duration *= getFrequencyMultiplier(billingFrequency); // I.e. how many months
				if (duration == 1)
					label =R.string.SuspensionDurationMonth;
				else
					label =R.string.SuspensionDurationMonths;
				break;
			case quarterly:
				duration *= getFrequencyMultiplier(billingFrequency); // I.e. how many months
				if (duration == 1)
					label = R.string.SuspensionDurationMonth;
				else
					label =R.string.SuspensionDurationMonths;
				break;
			default:
				if (count == 1)
					label = R.string.SuspensionDurationDay;
				else
					label = R.string.SuspensionDurationDays;
				break;
			}
		}
		else
		{
			if (count == 1)
				label = R.string.SuspensionDurationDay;
			else
				label = R.string.SuspensionDurationDays;
		}

		return new Duration(duration, context.getString(label));
	}

	public static String getOnHoldText(Context context, Suspension suspension) {
		int durationInDays = suspension.getDurationInDays();

		// Only more than one day takes the plural text; 0 or 1 take the singular.
		if (durationInDays > 1)
			return context.getString(R.string.OnHoldDaysText, durationInDays);
		else
			return context.getString(R.string.OnHoldDayText, durationInDays);
	}

	/**
	 * Frequencies not listed here, and null, count as one unit per period.
	 */
	public static int getFrequencyMultiplier(TorlalioAccount.AccountFrequency billingFrequency) {
		if (billingFrequency != null)
			switch(billingFrequency) {
			case fortnightly:
				return 2;
			case fourWeekly:
				return 4;
			case biMonthly:
				return 2;
			case quarterly:
				return 3;
			default:
				break;
			}

		return 1;
	}

	public static String formatSuspensionPayment(Context context, Suspension suspension, Locale locale) {
		// The fee frequency comes from the suspension itself, so a null fee period yields an empty
		// string.
		return PaymentFrequencyFormatter.formatPaymentFrequency(context, suspension.getSuspensionFeePeriod(), suspension.getSuspensionFee(), locale);
	}
}
