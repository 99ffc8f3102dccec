/*
 * Wraps one private preferences file so names and values are stored encrypted, with typed getters
 * and a chained editor on top. The constructor derives one AES key from a SHA-256 of the package
 * name plus ANDROID_ID; hashKey turns each name into an HMAC under that key, and encrypt and
 * getDecrypted store each value as Base64 of a 16-byte IV followed by the ciphertext. Ints and
 * booleans are kept as text and parsed on read, so every getter goes through getDecrypted and
 * falls back to its default when that returns null.
 */
package com.selbebex.asianlifts.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Shared preferences with encrypted keys and values. The key is derived from the package name and
 * the device's ANDROID_ID; names are hashed with HMAC-SHA256, values are AES/CBC with a random IV.
 */
public class SecurePreferences {

    private static final String PREFS_NAME = "secure_prefs";

    private final SharedPreferences preferences;
    private final SecretKeySpec secretKey;

    public SecurePreferences(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String seed = context.getPackageName() + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // SHA-256 gives 32 bytes, so the key is AES-256; the same seed always yields the same
            // key, which is what lets stored names be found again.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            secretKey = new SecretKeySpec(hash, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public Editor edit() {
        return new Editor(preferences.edit());
    }

    public int getInt(String key, int defValue) {
        String value = getDecrypted(key);
        // The value must have been stored as an int; non-numeric text makes parseInt throw
        // NumberFormatException, which is not caught here.
        return value == null ? defValue : Integer.parseInt(value);
    }

    public String getString(String key, String defValue) {
        String value = getDecrypted(key);
        return value == null ? defValue : value;
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = getDecrypted(key);
        // Any text other than true, in any case, reads as false.
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    /**
     * Null when the key is absent or its value cannot be decrypted with this install's key.
     */
    private String getDecrypted(String key) {
        // Names are looked up by their hash, so the same name always reaches the same entry.
        String stored = preferences.getString(hashKey(key), null);
        if (stored == null) {
            return null;
        }
        try {
            byte[] data = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The first 16 bytes are the IV that encrypt wrote in front; the rest is the
            // ciphertext.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private String hashKey(String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(secretKey);
            return Base64.encodeToString(mac.doFinal(key.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String encrypt(String value) {
        try {
            // A fresh random IV for every write, so the same value encrypts to different text each
            // time.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // Copies the IV into a buffer sized for both parts, then appends the ciphertext after
            // it.
            byte[] data = Arrays.copyOf(iv, iv.length + encrypted.length);
            System.arraycopy(encrypted, 0, data, iv.length, encrypted.length);
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Encrypts what is put; commit() writes synchronously. Putting a null string removes the key.
     */
    public class Editor {

        private final SharedPreferences.Editor editor;

        private Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor putInt(String key, int value) {
            return putString(key, String.valueOf(value));
        }

        public Editor putBoolean(String key, boolean value) {
            return putString(key, String.valueOf(value));
        }

        /**
         * Both branches hash the name, so remove reaches the same entry that put wrote.
         */
        public Editor putString(String key, String value) {
            if (value == null) {
                editor.remove(hashKey(key));
            } else {
                editor.putString(hashKey(key), encrypt(value));
            }
            return this;
        }

        /**
         * Nothing reaches the file until commit, which returns the result of the underlying
         * commit.
         */
        public boolean commit() {
            return editor.commit();
        }
    }
}
