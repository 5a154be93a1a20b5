/*
 * A Gson deserializer that reads a JSON string with Joda's DateTime.parse, which accepts ISO 8601
 * text.
 */
package nz.co.torlalio.common.model;

import android.util.Log;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

/**
 * Deserialize String date to DateTime
 */
public class DateAdapter implements JsonDeserializer<DateTime> {

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        // If the element is not a string or does not parse, the current time is returned rather
        // than null.
        DateTime dateTime = new DateTime();

        try {
            String dateString = json.getAsString();
            dateTime = DateTime.parse(dateString);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() != null ? e.getMessage() : "Error parsing date");
        }

        return dateTime;
    }

    private static final String TAG = DateAdapter.class.getSimpleName();
}
