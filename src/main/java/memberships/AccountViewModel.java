/*
 * Wraps one account with a context and locale and turns its fields into display strings and flags
 * for a card or details view. Text getters fill string resources with dates in shared formats and
 * amounts formatted for the locale; subclasses add getters for their own account type.
 */
package memberships;

import android.content.Context;

import app.core.DateFormats;

import java.util.Locale;

import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.TorlalioAccount;

import util.ActivityUtils;

public abstract class AccountViewModel {
	protected TorlalioAccount account;
	protected Context context;
	protected Locale locale;

	public AccountViewModel(Context context, TorlalioAccount account, Locale locale) {
		this.context = context;
		this.account = account;
		this.locale = locale;
	}

	public String getName() { return account.getAccountTitle(); }
	public String getNextPaymentText() {
		// A stopped payment puts the lowercased stopped word into the same label where the next
		// payment date would otherwise go.
		if (account.isPaymentStopped())
			return context.getString(R.string.NextPaymentLabel, context.getString(R.string.StoppedText).toLowerCase());
		else
			return context.getString(R.string.NextPaymentLabel, DateFormats.dayDateLong.print(account.getNextPaymentDate()));
	}

	public String getOverdueText() {
		return context.getString(R.string.OverdueAmount, String.valueOf(ActivityUtils.formatCurrency(account.getOverdueAmount(), locale)));
	}

	public String getPendingStatusText() {return context.getString(R.string.PendingStatusText, DateFormats.dateLong.print(account.getStartDate()));}

	public boolean isOnHold() {	return account.getStatus().equals(TorlalioAccount.AccountStatus.hold); }
	/**
	 * Only a strictly positive overdue amount counts; zero or a negative amount gives false.
	 */
	public boolean hasOverdue() { return account.getOverdueAmount() > 0; }
	public boolean isPending()  { return account.getStatus().equals(TorlalioAccount.AccountStatus.pending); }
	public boolean hasName() { return (account.getAccountTitle() != null && account.getAccountTitle().length() > 0); }
	public boolean isEnabled() { return account.isPaymentScheduleExisting(); }
}
