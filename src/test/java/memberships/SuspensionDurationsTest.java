/*
 * Checks that a hold's length in billing periods becomes a count and label in the unit those
 * periods are counted in, and that the suspension view model offers day-counted holds from the
 * start dates an account carries. The first test calls the static helpers of SuspensionDurations
 * directly. The second builds an account from JSON with Gson, wraps it in a SuspensionViewModel,
 * and calls resetStartDate, setSelectedPosition and setStartDate in turn, reading the offered
 * durations, label, value, colour and remaining text after each.
 */
package memberships;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.billing.CardService;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.util.Locale;

import nz.co.torlalio.App;

import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.Duration;
import nz.co.torlalio.accounts.model.TorlalioAccount;
import nz.co.torlalio.accounts.model.TorlalioAccount.AccountFrequency;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A hold's length in billing periods is offered in the unit those periods are counted in. */
@RunWith(RobolectricTestRunner.class)
public class SuspensionDurationsTest {

    @Test
    public void periodsBecomeWeeksMonthsOrDays() {
        Context context = RuntimeEnvironment.getApplication();
        // A fortnight is two weeks, so 3 periods give 3 × 2 = 6 and the plural weeks label.
        Duration fortnights = SuspensionDurations.createDuration(context, AccountFrequency.fortnightly, 3);
        assertEquals(6, fortnights.getCount());
        assertEquals(context.getString(R.string.SuspensionDurationWeeks), fortnights.getLabel());
        // One quarter is counted as 3 months, so even a single period takes the plural months
        // label.
        Duration quarter = SuspensionDurations.createDuration(context, AccountFrequency.quarterly, 1);
        assertEquals(3, quarter.getCount());
        assertEquals(context.getString(R.string.SuspensionDurationMonths), quarter.getLabel());
        // A count of one monthly period keeps the singular month label.
        Duration month = SuspensionDurations.createDuration(context, AccountFrequency.monthly, 1);
        assertEquals(context.getString(R.string.SuspensionDurationMonth), month.getLabel());
        // With no frequency the count stays in days, and a count of 1 takes the singular day
        // label.
        Duration day = SuspensionDurations.createDuration(context, null, 1);
        assertEquals(context.getString(R.string.SuspensionDurationDay), day.getLabel());

        // Dividing 6 weeks by the fortnightly multiplier gives back 3 periods, so that multiplier
        // must be 2.
        assertEquals(3, 6 / SuspensionDurations.getFrequencyMultiplier(AccountFrequency.fortnightly));
        assertEquals(1, SuspensionDurations.getFrequencyMultiplier(AccountFrequency.daily));
    }

    /** Day-counted holds run from the minimum to the days the start date allows; a start not on offer keeps only the minimum, marked in error. */
    @Test
    public void dayCountedHoldsStartAtTheMinimum() {
        Context context = RuntimeEnvironment.getApplication();
        // The account is not aligned with billing periods and has a 7-day minimum. Its single
        // start date is tomorrow at midnight and allows 7 to 9 days, with 9 days remaining. The
        // date is written as an ISO local date plus a time so that it parses.
        TorlalioAccount account = new Gson().fromJson("{\"alignedWithBillingPeriod\":false,\"suspensionDaysMinimum\":7,\"suspensionStartDates\":"
                + "[{\"date\":\"" + LocalDate.now().plusDays(1) + "T00:00:00\",\"minPeriod\":7,\"maxPeriod\":9,\"suspensionDaysRemaining\":9}]}", TorlalioAccount.class);
        // CardService takes the application cast to App, so the test needs the app's own
        // Application class.
        SuspensionViewModel model = new SuspensionViewModel(account, context, new CardService((App) context), Locale.UK, DateTimeZone.getDefault().getID());
        // The only start date on offer is tomorrow, so resetting selects it.
        model.resetStartDate();
        // Durations run from minPeriod to maxPeriod inclusive: 7, 8 and 9 days.
        assertEquals(3, model.getDurations().size());
        assertEquals("7 days", model.getDurationLabel());
        // Position 2 is the third entry, which is 9 days.
        model.setSelectedPosition(2);
        assertEquals(9, model.getDurationValue());
        assertEquals(context.getString(R.string.RemainingSuspensionPluralText, 9), model.getRemainingText());

        // Today is not among the offered start dates, so the list falls back to the account's
        // minimum alone.
        model.setStartDate(DateTime.now());
        assertEquals(1, model.getDurations().size());
        assertEquals(7, model.getDurationValue());
        assertEquals(ContextCompat.getColor(context, R.color.Error), model.getStatusColor());
        assertEquals(context.getString(R.string.RemainingSuspensionInvalidText), model.getRemainingText());
    }
}
