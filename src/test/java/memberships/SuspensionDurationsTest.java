package memberships;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import nz.co.torlalio.R;
import nz.co.torlalio.accounts.model.Duration;
import nz.co.torlalio.accounts.model.TorlalioAccount.AccountFrequency;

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
        Duration fortnights = SuspensionDurations.createDuration(context, AccountFrequency.fortnightly, 3);
        assertEquals(6, fortnights.getCount());
        assertEquals(context.getString(R.string.SuspensionDurationWeeks), fortnights.getLabel());
        Duration quarter = SuspensionDurations.createDuration(context, AccountFrequency.quarterly, 1);
        assertEquals(3, quarter.getCount());
        assertEquals(context.getString(R.string.SuspensionDurationMonths), quarter.getLabel());
        Duration month = SuspensionDurations.createDuration(context, AccountFrequency.monthly, 1);
        assertEquals(context.getString(R.string.SuspensionDurationMonth), month.getLabel());
        Duration day = SuspensionDurations.createDuration(context, null, 1);
        assertEquals(context.getString(R.string.SuspensionDurationDay), day.getLabel());

        assertEquals(3, 6 / SuspensionDurations.getFrequencyMultiplier(AccountFrequency.fortnightly));
        assertEquals(1, SuspensionDurations.getFrequencyMultiplier(AccountFrequency.daily));
    }
}
