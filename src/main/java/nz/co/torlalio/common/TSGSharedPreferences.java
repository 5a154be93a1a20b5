/*
 * Wraps the app's default SharedPreferences for plain reads and writes, and adds secure strings
 * encrypted with an AES cipher built through Cryptore. putSecureString encrypts the value, saves
 * the cipher IV under "cipher_iv_" plus the key, then stores the Base64 ciphertext under the key
 * itself. getSecureString reverses this, loading that IV to decrypt. Both secure calls catch every
 * exception, so failures show only in the log. Secure keys should be deleted with
 * removeSecureValue so that their IV entry goes too.
 */
package nz.co.torlalio.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import com.kazakago.cryptore.CipherAlgorithm;

import com.kazakago.cryptore.Cryptore;
import com.kazakago.cryptore.DecryptResult;
import com.kazakago.cryptore.EncryptResult;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import nz.co.torlalio.App;

/**
 * Utility class for shared preference storage
 * Encrypts data stored with "putSecureString"
 */
public class TSGSharedPreferences {

    /**
     * Stays null when the builder fails in the constructor. The secure calls then throw inside
     * their try blocks, so getSecureString returns null and putSecureString stores nothing.
     */
    private Cryptore cipher;

    private SharedPreferences prefs;
    private App app;
    /**
     * Fixed at true, so getSecureString and putSecureString always take the stored-IV pair of
     * methods.
     */
    private final boolean encrypted = true;

    public TSGSharedPreferences(App app) {
        this.app = app;
        prefs = PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());

        try {
            // Builds the AES cipher under the alias string from Alias.AES. Any failure is logged
            // and leaves cipher null.
            cipher = new Cryptore.Builder(Alias.AES.cipherName, CipherAlgorithm.AES).build();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() != null ? e.getMessage() : "AES encryption builder exception");
            cipher = null;
        }
    }

    private String decryptWithStoredIv(final String keyName, final String cipherText) throws InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException {

        // The flag must match the one used when encoding in encryptWithStoredIv and storeIv.
        byte[] bytes = Base64.decode(cipherText, Base64.DEFAULT);
        // Null when no IV was saved for this key. Each putSecureString call overwrites the IV, so
        // the ciphertext and IV must come from the same call.
        byte[] iv = loadIv(keyName);
        DecryptResult decryptedBytes = cipher.decrypt(bytes, iv);
        // Turns the bytes into a String with the platform default charset, which matches the
        // getBytes() used when encrypting.
        return new String(decryptedBytes.getBytes());
    }

    private String decryptWithoutIv(final String cipherText) throws InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException {

        byte[] bytes = Base64.decode(cipherText, Base64.DEFAULT);
        DecryptResult decryptedBytes = cipher.decrypt(bytes, null);
        return new String(decryptedBytes.getBytes());
    }

    private String encryptWithStoredIv(final String keyName, final String inputText) throws InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException {

        byte[] bytes = inputText.getBytes();
        EncryptResult encryptedData = cipher.encrypt(bytes);
        // The IV is saved only after encrypt succeeds, so if encrypt throws, neither the IV nor
        // the value is written. Each call replaces the previous IV for this key.
        storeIv(encryptedData.getCipherIV(), keyName);
        return Base64.encodeToString(encryptedData.getBytes(), Base64.DEFAULT);
    }

    private String encryptWithoutIv(final String inputText) throws InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException {

        byte[] bytes = inputText.getBytes();
        EncryptResult encryptedData = cipher.encrypt(bytes);
        return Base64.encodeToString(encryptedData.getBytes(), Base64.DEFAULT);
    }

    private byte[] loadIv(final String keyName) {
        byte[] ivData = null;
        // Example: the key "token" reads its IV from "cipher_iv_token".
        String ivDataBase64Str = prefs.getString("cipher_iv_".concat(keyName), null);

        if (ivDataBase64Str != null) {
            ivData = Base64.decode(ivDataBase64Str, Base64.DEFAULT);
        }

        return ivData;
    }

    private void storeIv(final byte[] ivData, final String keyName) {
        SharedPreferences.Editor editor = prefs.edit();
        // apply writes to disk asynchronously, but the in-memory map updates at once, so a
        // following getSecureString sees the new IV.
        editor.putString("cipher_iv_".concat(keyName), Base64.encodeToString(ivData, Base64.DEFAULT));
        editor.apply();
    }

    public void removeValue(String key) {
        prefs.edit().remove(key).apply();
    }

    public void removeSecureValue(String key) {
        // Iv is stored with key
        removeValue(key);
        // The value and its IV are removed through two separate editors, and each is applied on
        // its own.
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("cipher_iv_".concat(key));
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String getSecureString(String key) {
        String value = null;
        String encryptedValue = prefs.getString(key, null);
        // A missing or empty stored value returns null without touching the cipher.
        if (encryptedValue != null && !encryptedValue.isEmpty()) {
            try {
                value = encrypted ? decryptWithStoredIv(key, encryptedValue) : decryptWithoutIv(encryptedValue);
            } catch (Exception e) {
                // Any decryption failure is only logged, and the method then returns null.
                Log.e(TAG, e.getMessage() != null ? e.getMessage() : "Decryption exception");
            }
        }

        return value;
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putSecureString(String key, String value) {
        try {
            // Encryption runs before putString. If it throws, the previous value stays in place.
            putString(key, encrypted ? encryptWithStoredIv(key, value) : encryptWithoutIv(value));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() != null ? e.getMessage() : "Encryption exception");
        }
    }

    /**
     * Each constant carries the alias string handed to the Cryptore builder.
     */
    private enum Alias {
        RSA("CIPHER_RSA"),
        AES("CIPHER_AES");

        String cipherName;

        Alias(String cipherName) {
            this.cipherName = cipherName;
        }
    }

    private static final String TAG = TSGSharedPreferences.class.getSimpleName();
}
