// Stand-in for com.kazakago.cryptore.Cryptore (not served here), written from the app's calls:
// new Cryptore.Builder(alias, CipherAlgorithm.AES).build(), encrypt(bytes), decrypt(bytes, iv).
// Cryptore keeps its keys in the Android Keystore, which Robolectric does not have; this stand-in
// does real AES (256-bit key, CBC, PKCS#7 padding, a fresh random IV per encryption) through the
// JDK, with one key per alias kept for the life of the process.
package com.kazakago.cryptore;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class Cryptore {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /** The key store: alias to key. */
    private static final Map<String, SecretKey> KEYS = new HashMap<>();

    private final SecretKey key;

    private Cryptore(SecretKey key) {
        this.key = key;
    }

    /** Encrypts with a fresh IV, returned with the cipher text. */
    public EncryptResult encrypt(byte[] plainBytes) throws NoSuchAlgorithmException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = cipher();
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] bytes = cipher.doFinal(plainBytes);
        return new EncryptResult(bytes, cipher.getIV());
    }

    /** Decrypts bytes made by encrypt with this alias's key and {@code cipherIV}. */
    public DecryptResult decrypt(byte[] encryptedBytes, byte[] cipherIV) throws NoSuchAlgorithmException,
            InvalidKeyException, InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException {
        if (cipherIV == null) {
            throw new InvalidAlgorithmParameterException("IV must be specified: AES/CBC needs the IV encrypt returned");
        }
        Cipher cipher = cipher();
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(cipherIV));
        return new DecryptResult(cipher.doFinal(encryptedBytes));
    }

    private static Cipher cipher() throws NoSuchAlgorithmException {
        try {
            return Cipher.getInstance(TRANSFORMATION);
        } catch (NoSuchPaddingException e) {
            NoSuchAlgorithmException wrapped = new NoSuchAlgorithmException(TRANSFORMATION);
            wrapped.initCause(e);
            throw wrapped;
        }
    }

    public static class Builder {
        private final String alias;
        private final CipherAlgorithm cipherAlgorithm;

        public Builder(String alias, CipherAlgorithm cipherAlgorithm) {
            this.alias = alias;
            this.cipherAlgorithm = cipherAlgorithm;
        }

        /** The cipher for this alias; its key is made on the alias's first build. */
        public Cryptore build() throws NoSuchAlgorithmException {
            synchronized (KEYS) {
                SecretKey key = KEYS.get(alias);
                if (key == null) {
                    KeyGenerator generator = KeyGenerator.getInstance(cipherAlgorithm.name());
                    generator.init(256);
                    key = generator.generateKey();
                    KEYS.put(alias, key);
                }
                return new Cryptore(key);
            }
        }
    }
}
