/*
 * Stores and reads app settings through SecurePreferences under the string keys listed in Keys.
 * Each static helper opens a new SecurePreferences on the given context, then reads one value or
 * commits one value. Objects are turned into strings by ObjectSerializer and stored like any other
 * string. The two object helpers share one lock, so an object write and an object read never run
 * at the same time; the primitive helpers take no lock.
 */
package com.selbebex.asianlifts.manager;

import android.app.Application;
import android.content.Context;

import java.io.IOException;
import java.io.Serializable;

public final class SharedPreferenceManager extends SecurePreferences {


    /**
     * The stored string, not the constant's name, decides which entry is used. For example,
     * IS_LOC_CONFIGURED is stored as "is_app_launched" and UPDATE_TYPE as "is_force_update".
     */
    public interface Keys {

        String ANDROID_DEVICE_ID = "android_device_id";
        String USERINFO = "USERINFO";
        String LOGINDETAILS = "LOGINDETAILS";
        String INSTALL_TRACKING = "INSTALL_TRACKING";
        String IS_LOC_CONFIGURED = "is_app_launched";
        String IS_ALREADY_LAUNCHED = "is_already_launched";

        String PREFERRED_BRANCHES = "preferred_branches";
        String PREFERRED_BRANCG_ID = "preffered_location_id";
        String APPINFO = "APPINFO";
        String UPDATE_TYPE = "is_force_update";
        String IS_RECHARGE_OFFER_USED = "is_recharge_offer_used";
        String IS_APPINFO_UPDATED = "IS_APPINFO_UPDATED";
    }

    /**
     * This lock is taken only by setPreferenceObject and getPreferenceObject.
     */
    private static final Object syncObj = new Object();

    public SharedPreferenceManager(Context context) {
        super(context);
    }

    public static void savePreferences(Context context, String key, int value) {
        SecurePreferences secPrefs = new SecurePreferences(context);
        secPrefs.edit().putInt(key, value).commit();
    }

    public static int getPreferenceValue(Context context, String key) {
        SecurePreferences secPrefs = new SecurePreferences(context);
        // A missing key reads as 0, so a stored 0 and an absent entry look the same.
        return secPrefs.getInt(key, 0);
    }

    public static void savePreferences(Context context, String key, String value) {
        SecurePreferences secPrefs = new SecurePreferences(context);
        secPrefs.edit().putString(key, value).commit();
    }

    public static void savePreferences(Context context, String key, boolean value) {
        SecurePreferences secPrefs = new SecurePreferences(context);
        secPrefs.edit().putBoolean(key, value).commit();
    }

    public static boolean getPreferenceBooleanValue(Context context, String key) {
        SecurePreferences secPrefs = new SecurePreferences(context);
        // A missing key reads as false.
        return secPrefs.getBoolean(key, false);
    }

    public static String getPreferenceStringValue(Context context, String key) {
        SecurePreferences secPrefs = new SecurePreferences(context);
        // A missing key reads as null.
        return secPrefs.getString(key, null);
    }

    public static <T extends Serializable> void setPreferenceObject(Context context, String key, T object) {
        synchronized (syncObj) {

            try {
                // If serialization throws IOException, the stack trace is printed, nothing is
                // written and the caller is not told.
                new SecurePreferences(context).edit().putString(key, ObjectSerializer.serialize(object)).commit();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A missing key passes null to ObjectSerializer.deserialize. Because the cast to T is
     * unchecked, a stored object of another type fails with ClassCastException where the caller
     * assigns the result, not here.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getPreferenceObject(Application application, String key) {
        synchronized (syncObj) {
            T t = null;
            try {
                t =(T) ObjectSerializer
                        .deserialize(new SecurePreferences(application).getString(key,
                                null));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // Returns null when IOException or ClassNotFoundException was caught.
            return t;
        }
    }
}
