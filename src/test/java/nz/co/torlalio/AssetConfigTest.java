/*
 * Reads JSON assets through the application's AssetManager and checks the names they hold. Each
 * string name must resolve to a resource id, and each animation must load and contain the layers
 * the screens recolour. read returns a whole asset as text. assertString fails when a name has no
 * string resource. checkErrors walks an error table recursively and checks every title and message
 * it finds, at any depth.
 */
package nz.co.torlalio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Scanner;

/** The assets the app reads name string resources and animations that exist. */
@RunWith(RobolectricTestRunner.class)
public class AssetConfigTest {
    /**
     * Robolectric's application, whose assets and resources are the app's own.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private String read(String path) throws Exception {
        try (InputStream in = context.getAssets().open(path); Scanner s = new Scanner(in, "UTF-8")) {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // stream as one token. An empty asset would throw NoSuchElementException instead.
            return s.useDelimiter("\\A").next();
        }
    }

    private void assertString(String name) {
        // getIdentifier returns 0 when no string of that name exists. The name is the assertion
        // message, so a failure shows which key is missing.
        assertNotEquals(name, 0, context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    /** ErrorResolver keys ("prefix.Name") name strings, down to the sub-codes; shared keeps the "500" fallback. */
    @Test
    public void errorTablesNameStrings() throws Exception {
        // Without the shared "500" entry and its message, getJSONObject or getString throws and
        // the test fails before any table is walked.
        assertNotNull(new JSONObject(read("config/shared/errors.json")).getJSONObject("500").getString("message"));
        // The platforms the view models pass to ErrorResolver, and the shared fallback.
        for (String platform : new String[] {"timetable", "shared"}) {
            checkErrors(new JSONObject(read("config/" + platform + "/errors.json")));
        }
    }

    private void checkErrors(JSONObject node) throws Exception {
        // Nested objects are walked before their siblings are finished, so sub-codes under a code
        // are checked too. Keys other than title and message with non-object values are ignored.
        for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = node.get(key);
            if (value instanceof JSONObject) {
                checkErrors((JSONObject) value);
            } else if (key.equals("title") || key.equals("message")) {
                // The value is split on a literal dot and part 1 is the resource name, so "a.B"
                // checks "B". A value with no dot throws ArrayIndexOutOfBoundsException. A
                // non-string value throws ClassCastException.
                assertString(((String) value).split("\\.")[1]);
            }
        }
    }

    /** Every slide names its strings and a Lottie animation with the "Main" and "Secondary" layers the pager recolours. */
    @Test
    public void featureSlidesNameStringsAndAnimations() throws Exception {
        for (String folder : new String[] {"resources/whatsNew/", "resources/allFeatures/"}) {
            JSONArray items = new JSONObject(read(folder + "config.json")).getJSONArray("content");
            // An empty content array fails with the folder as the message.
            assertTrue(folder, items.length() > 0);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                assertString(item.getString("titleStringId"));
                assertString(item.getString("descriptionStringId"));
                LottieComposition composition =
                        LottieCompositionFactory.fromAssetSync(context, folder + item.getString("imageFileName")).getValue();
                assertNotNull(item.getString("imageFileName"), composition);
                LottieDrawable drawable = new LottieDrawable();
                drawable.setComposition(composition);
                // "**" matches any depth, so a layer named Main anywhere in the composition
                // counts.
                assertFalse(drawable.resolveKeyPath(new KeyPath("**", "Main")).isEmpty());
                assertFalse(drawable.resolveKeyPath(new KeyPath("**", "Secondary")).isEmpty());
            }
        }
    }
}
