/*
 * Account view model for visit-based accounts that adds remaining-visit and end-date texts to the
 * shared account getters.
 */
package memberships;

import android.content.Context;

import app.core.DateFormats;

import java.util.Locale;

import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.TorlalioAccount;

public class VisitsAccountViewModel extends AccountViewModel {
	public VisitsAccountViewModel(Context context, TorlalioAccount account, Locale locale) {
		super(context, account, locale);
	}

	public String getRemainingVisitsText() {
		// Balances above 1 take the plural text; 1, 0 or a null balance fall to the singular
		// branch.
		if (account.getConcessionBalance() != null && account.getConcessionBalance() > 1)
			return context.getString(R.string.RemainingVisits, account.getConcessionBalance());
		else
			return context.getString(R.string.RemainingVisit, account.getConcessionBalance());
	}

	public boolean hasRemainingVisits() { return account.getConcessionBalance() != null; }

	/**
	 * The last day the visits can be used; shown only when the account has an end date.
	 */
	public String getTimeText() { return isTimeVisible() ? context.getString(R.string.VisitPassesEndDate, DateFormats.dayDateLong.print(account.getEndDate())) : ""; }

	/**
	 * getTimeText uses this same check, so its text is empty exactly when this is false.
	 */
	public boolean isTimeVisible() { return account.getEndDate() != null; }
}
