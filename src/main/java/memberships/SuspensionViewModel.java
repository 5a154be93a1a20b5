/*
 * Backs a screen where a start date and length are picked for suspending an account, with the
 * allowed windows read from the account's suspension start dates. The chosen state lives in the
 * shared CardService. setStartDate trims the date to midnight, rebuilds the list of offered
 * durations and resets the selection to the first, raising binding notifications along the way.
 * Getters then derive the duration value and label, a status color and the remaining-suspension
 * text from that state, using findSuspensionAt to locate the entry that governs the chosen date.
 */
package memberships;

import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import app.core.DateFormats;

import java.util.ArrayList;
import java.util.Locale;

import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.TorlalioAccount;
import nz.co.torlalio.accounts.model.Duration;
import nz.co.torlalio.accounts.model.SuspensionStartDate;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.base.AbstractInstant;

import app.billing.CardService;

public class SuspensionViewModel extends BaseObservable {
	private static final String TAG = "SuspensionViewModel";

	public TorlalioAccount account;
	private Context context;
	private Locale locale;
	/**
	 * Zone ID used to compute today's midnight for the 364-day limit.
	 */
	private String timeZoneId;

	private CardService suspension;

	public SuspensionViewModel(TorlalioAccount account, Context context, CardService suspension, Locale locale, String timeZoneId) {
		this.account = account;
		this.context = context;
		this.locale = locale;
		this.timeZoneId = timeZoneId;
		this.suspension = suspension;
	}

	private boolean hasValidSuspension() {
		final SuspensionStartDate s = findSuspensionAt(suspension.getStartDate());

		// The entry governing the start date must have its minimum no larger than its maximum and
		// allow at least one period.
		return s != null && s.getMinPeriod() <= s.getMaxPeriod() && s.getMaxPeriod() >= 1;
	}

	private boolean isWithinSuspensionWindow() {
		boolean isValidSuspension = true;

		SuspensionStartDate min = getCurrentSuspension();
		// Today is midnight in the account's zone. Start dates more than 364 days ahead fall
		// outside the window, as do dates before the first usable entry in list order.
		DateTime today = DateTime.now(DateTimeZone.forID(timeZoneId)).withTimeAtStartOfDay();

		if (min == null || suspension.getStartDate().isBefore(min.getDate()) || suspension.getStartDate().isAfter(today.plusDays(364)))
			isValidSuspension = false;

		return isValidSuspension;
	}

	private void buildDurations() {
		// A fresh list is created each time, so old durations never linger after the date changes.
		suspension.setDurations(new ArrayList<Duration>());

		if (account.isAlignedWithBillingPeriod()) {
			// Aligned accounts take the entry at the stored suspension index rather than looking
			// it up by date.
			final SuspensionStartDate s = (SuspensionStartDate) account.getSuspensionStartDates().get(suspension.getSuspensionIndex());

			// One Duration is added per period count from min to max, in payment-frequency units;
			// fortnightly with min 1 and max 3 offers 2, 4 and 6 weeks.
			for (int i = s.getMinPeriod(); i <= s.getMaxPeriod(); i++) {
				suspension.getDurations().add(SuspensionDurations.createDuration(context, account.getPaymentFrequency(), i));
			}
		} else {
			DateTime today = DateTime.now(DateTimeZone.forID(timeZoneId)).withTimeAtStartOfDay();

			if (!suspension.getStartDate().isAfter(today.plusDays(364))) {
				final SuspensionStartDate s = findSuspensionAt(suspension.getStartDate());

				if (s != null) {
					for (int i = s.getMinPeriod(); i <= s.getMaxPeriod(); i++)
						suspension.getDurations().add(SuspensionDurations.createDuration(context, TorlalioAccount.AccountFrequency.daily, i));
				}
			}
		}

		// If nothing was added, one day-based choice of the account's minimum suspension days is
		// offered, so the list is never empty.
		if (suspension.getDurations().size() == 0) {
			suspension.getDurations().add(SuspensionDurations.createDuration(context,TorlalioAccount.AccountFrequency.daily, account.getSuspensionDaysMinimum()));
		}

		setSelectedPosition(0);
	}

	/**
	 * Walks entries in list order. An exact match is returned and earlier dates are skipped. At
	 * the first later entry, the entry at the previous index is fetched through
	 * account.getSuspensionStartDate, or null is returned if that later entry is the first. If
	 * every entry is earlier, the last one is returned. With entries D1 < D2 < D3 and a date
	 * between D2 and D3, the walk stops at index 2 and asks for index 1.
	 */
	private SuspensionStartDate findSuspensionAt(DateTime date) {
		ArrayList suspensions = account.getSuspensionStartDates();

		if (suspensions != null && suspensions.size() > 0) {
			for (int i = 0; i < suspensions.size(); i++) {
				SuspensionStartDate startDate = (SuspensionStartDate) suspensions.get(i);
				AbstractInstant entryDate = startDate.getDate();

				if (entryDate.isEqual(date)) {
					return startDate;
				}
				else if (entryDate.isBefore(date))
					continue;
				else
					if (i > 0)
						return account.getSuspensionStartDate(i - 1);
					else
						return null;
			}
			return (SuspensionStartDate) suspensions.get(suspensions.size() - 1);
		}
		else
			return null;
	}

	public SuspensionStartDate getCurrentSuspension() {
		ArrayList suspensions = account.getSuspensionStartDates();

		for (int i = 0; i < suspensions.size(); i++) {
			SuspensionStartDate startDate = (SuspensionStartDate) suspensions.get(i);
			// The first entry whose min is not above its max is treated as the earliest usable
			// start.
			if (startDate.getMinPeriod() <= startDate.getMaxPeriod())
				return (SuspensionStartDate) suspensions.get(i);
		}

		return null;
	}

	public int getSelectedPosition() { return suspension.getSelectedPosition(); }

	public int getStatusColor() {
		boolean isValidSuspension = false;

		if (isWithinSuspensionWindow())
			if (hasValidSuspension())
				isValidSuspension = true;

		if (isValidSuspension)
			return ContextCompat.getColor(context, R.color.MonoChromeSecondary);
		else
			return ContextCompat.getColor(context, R.color.Error);
	}

	public int getDurationValue() {
		int duration;

		try {
			// Aligned counts were multiplied into weeks or months, so dividing restores periods: 6
			// weeks on a fortnightly account gives 3.
			if (account.isAlignedWithBillingPeriod())
				duration = ((Duration) suspension.getDurations().get(suspension.getSelectedPosition())).getCount() / SuspensionDurations.getFrequencyMultiplier(account.getPaymentFrequency());
			else
				duration = ((Duration) suspension.getDurations().get(suspension.getSelectedPosition())).getCount();
		}
		catch (Exception e) {
			// Any failure, such as no duration at the selected position, is logged and yields 0.
			Log.e(TAG, e.getMessage());

			duration = 0;
		}

		return duration;
	}

	public ArrayList getDurations() { return suspension.getDurations(); }

	public String getDurationLabel() {
		String label = "";

		try {
			Duration duration = (Duration) suspension.getDurations().get(suspension.getSelectedPosition());

			// The label is a format string filled with the count.
			if (duration != null)
				label = String.format(duration.getLabel(), duration.getCount());
		}
		catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}

		return label;
	}

	public String getFrequencyText() { return PaymentFrequencyFormatter.formatPaymentFrequency(context, account.getSuspensionFeeFrequency(), account.getSuspensionFee(), locale); }

	public String getOnHoldText() {
		if (account.getSuspensionDaysMinimum() > 1)
			return context.getString(R.string.OnHoldDaysText, account.getSuspensionDaysMinimum());
		else
			return context.getString(R.string.OnHoldDayText, account.getSuspensionDaysMinimum());
	}

	public int getSuspensionIndex() { return suspension.getSuspensionIndex(); }
	public DateTime getStartDate() { return suspension.getStartDate(); }
	public String getStartDateText() { return DateFormats.dayDateLong.print(suspension.getStartDate()); }

	// The number of remaining suspensions on the current selected start date
	public int getRemainingSuspensions() {
		SuspensionStartDate currentStart = findSuspensionAt(suspension.getStartDate());

		if (currentStart != null)
			return currentStart.getSuspensionDaysRemaining();
		else
			return -1; // Error condition (start date not currently available)
	}

	public String getRemainingText() {
		int remainingSuspensions = getRemainingSuspensions();
		String remainingText = context.getString(R.string.RemainingSuspensionInvalidText);

		if (remainingSuspensions >= 0) // There is a valid start date
		{
			if (isWithinSuspensionWindow() && hasValidSuspension()) {
				// Only exactly 1 uses the singular text; 0 and larger counts use the plural.
				if (remainingSuspensions == 1)
					remainingText = String.format(context.getString(R.string.RemainingSuspensionText), remainingSuspensions);
				else
					remainingText = String.format(context.getString(R.string.RemainingSuspensionPluralText), remainingSuspensions);
			}
		}

		return remainingText;
	}

	public void setAccount(TorlalioAccount account) { this.account = account; }

	public void setSelectedPosition(int position) {
		suspension.setSelectedPosition(position);
		// A selection change notifies two binding property ids so bound views re-read them.
		notifyPropertyChanged(4);
		notifyPropertyChanged(5);
	}

	public void setSelectedDuration(int duration) { suspension.setSelectedDuration(duration); }

	public void setStartDate(DateTime date) {
		suspension.setStartDate(date.withTimeAtStartOfDay());

		// Notifications go out before buildDurations, which also resets the selection to position
		// 0.
		notifyPropertyChanged(11);
		notifyPropertyChanged(13);
		buildDurations();
	}

	public void resetStartDate() {
		SuspensionStartDate sd = getCurrentSuspension();

		// Falls back to now when no entry is usable; setStartDate then trims it to midnight.
		setStartDate(sd != null ? sd.getDate() : DateTime.now());
	}

	/**
	 * A fee of zero or less counts as nothing owed.
	 */
	public boolean hasNoOutstanding() { return account.getSuspensionFee() <= 0; }
}
