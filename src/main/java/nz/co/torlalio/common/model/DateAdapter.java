package nz.co.torlalio.common.model;

import android.util.Log;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

import x5.f_2;
import x5.g_2;
import x5.h_2;

/**
 * Deserialize String date to DateTime
 */
public class DateAdapter implements g_2<DateTime> {

    @Override
    public DateTime a(h_2 json, Type typeOfT, f_2 context) {

        // Falls back to the current time when the string is missing or not ISO-8601 parseable by
        // DateTime.parse.
        DateTime dateTime = new DateTime();

        try {
            String dateString = json.n();
            dateTime = DateTime.parse(dateString);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() != null ? e.getMessage() : "Error parsing date");
        }

        return dateTime;
    }

    private static final String TAG = DateAdapter.class.getSimpleName();
}
