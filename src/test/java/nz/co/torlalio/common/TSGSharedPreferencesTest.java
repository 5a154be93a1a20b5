/*
 * Checks that secure strings are stored encrypted in the default shared preferences under their
 * own key, each with a separate cipher_iv_ entry, and read back through the app's preferences.
 */
package nz.co.torlalio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import nz.co.torlalio.JobTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Secure preferences (the app's TSGSharedPreferences from the DI graph): encrypted, the IV kept per key. */
@RunWith(RobolectricTestRunner.class)
public class TSGSharedPreferencesTest {

    @Test
    public void secureStringsRoundTripWithTheirOwnIv() {
        TSGSharedPreferences preferences = JobTests.app().sharedPreferences;
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(JobTests.app());

        preferences.putSecureString("token", "token-1234");
        // The same value under a second key lets the test remove that key's IV without touching
        // the first key.
        preferences.putSecureString("other", "token-1234");
        // The text stored under token doesn't contain the plain value.
        assertFalse(stored.getString("token", "").contains("token-1234"));
        assertNotNull(stored.getString("cipher_iv_token", null));
        assertEquals("token-1234", preferences.getSecureString("token"));
        assertEquals("token-1234", preferences.getSecureString("other"));

        // A missing value, and one whose IV is gone, read as null.
        assertNull(preferences.getSecureString("missing"));
        stored.edit().remove("cipher_iv_other").commit();
        assertNull(preferences.getSecureString("other"));

        // Removing a secure value also drops its IV entry.
        preferences.removeSecureValue("token");
        assertNull(stored.getString("cipher_iv_token", null));
        assertNull(preferences.getSecureString("token"));
    }
}
