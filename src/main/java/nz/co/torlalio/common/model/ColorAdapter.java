/*
 * A Gson deserializer that turns an object with integer alpha, red, green and blue fields into a
 * packed ARGB color int.
 */
package nz.co.torlalio.common.model;

import android.graphics.Color;
import android.util.Log;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ColorAdapter implements JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        Integer color = Color.TRANSPARENT;
        // This line sits outside the try, so a JSON value that is not an object throws to the
        // caller instead of giving transparent.
        JsonObject object = json.getAsJsonObject();

        try {
            int a = object.get("alpha").getAsInt();
            int r = object.get("red").getAsInt();
            int g = object.get("green").getAsInt();
            int b = object.get("blue").getAsInt();
            // Example: alpha 255, red 0, green 128 and blue 255 give 0xFF0080FF. A missing or
            // non-numeric field lands in the catch, and the result stays Color.TRANSPARENT.
            color = Color.argb(a, r, g, b);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() != null ? e.getMessage() : "Error parsing color");
        }

        return color;
    }

    private static final String TAG = ColorAdapter.class.getSimpleName();
}
