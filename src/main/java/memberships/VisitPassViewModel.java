/*
 * Turns one visit pass into strings and View visibility constants for a bound card: name, price,
 * pending start, validity and remaining concessions. Each visibility getter tests the same fields
 * its text getter uses, so text is shown only when there is data for it.
 */
package memberships;

import android.content.Context;
import android.view.View;

import app.core.DateFormats;

import java.util.Locale;

import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.VisitPass;

import org.joda.time.DateTime;

import util.ActivityUtils;

public class VisitPassViewModel {
	private VisitPass visitPass;
	private Context context;
	private Locale locale;

	public VisitPassViewModel(Context context, VisitPass visitPass, Locale locale) {
		this.context = context;
		this.visitPass = visitPass;
		this.locale = locale;
	}

	private boolean hasValidityTerm() {
		// A term needs both a unit and a size; if either is null, there is no term-based text.
		return (visitPass.getTermUnit() != null && visitPass.getTermSize() != null);
	}

	public int getNameVisibility() { return (visitPass.getDescription() != null && !visitPass.getDescription().isEmpty()) ? View.VISIBLE : View.GONE; }
	public String getName() { return visitPass.getDescription(); }

	public String getPriceText() { return ActivityUtils.formatCurrency(visitPass.getPrice(), locale); }

	/**
	 * A pass counts as pending only while its fixed start date is still in the future by the
	 * device clock.
	 */
	public int getPendingVisibility() { return (visitPass.getFixedStartDate() != null && visitPass.getFixedStartDate().isAfter(DateTime.now())) ? View.VISIBLE : View.GONE; }
	public String getPendingStatusText() { return context.getString(R.string.PendingStatusText, DateFormats.dateLong.print(visitPass.getFixedStartDate())); }

	public String getValidityText() {
		// A fixed end date takes priority over a term; with neither, the text is empty.
		if (visitPass.getFixedEndDate() != null) {
			String endDate = DateFormats.dayDateLong.print(visitPass.getFixedEndDate());
			return context.getString(R.string.VisitPassesEndDate, endDate);
		} else if (hasValidityTerm()) {
			switch (visitPass.getTermUnit()) {
			case day:
				if (visitPass.getTermSize() > 1) {
					return context.getString(R.string.VisitPassesDayValidityTermText, visitPass.getTermSize());
				} else {
					return context.getString(R.string.VisitPassesDayValidityTermText, visitPass.getTermSize());
				}
			case week:
				if (visitPass.getTermSize() > 1) {
					return context.getString(R.string.VisitPassesWeekValidityTermText, visitPass.getTermSize());
				} else {
					return context.getString(R.string.VisitPassesWeekValidityTermText, visitPass.getTermSize());
				}
			case month:
				// Months choose between plural and singular text by whether the size exceeds 1.
				if (visitPass.getTermSize() > 1) {
					return context.getString(R.string.VisitPassesMonthsValidityTermText, visitPass.getTermSize());
				} else {
					return context.getString(R.string.VisitPassesMonthValidityTermText, visitPass.getTermSize());
				}
			}
		}
		// This is also reached when the term unit matches no case.
		return "";
	}

	public int getEndDateVisibility() { return (visitPass.getFixedEndDate() != null || hasValidityTerm()) ? View.VISIBLE : View.GONE; }

	public String getConcessionText() {
		// Only counts above 1 take the plural; 0 and 1 use the singular text.
		if (visitPass.getConcessions() > 1) {
			return context.getString(R.string.VisitPassesConcessionsText, visitPass.getConcessions());
		} else {
			return context.getString(R.string.VisitPassesConcessionText, visitPass.getConcessions());
		}
	}

	/**
	 * Returns the account name; the pass description is served by getName.
	 */
	public String getDescription() { return visitPass.getAccountName(); }
}
