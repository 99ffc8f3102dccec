/*
 * Checks that whole objects stored through AppUtils and single values stored through
 * SharedPreferenceManager read back unchanged. It also checks that the underlying secure_prefs
 * file shows none of their keys or values in plain text, and that logout drops the user but keeps
 * the app info.
 */
package com.selbebex.asianlifts.manager;

import com.selbebex.asianlifts.AppTestBase;
import com.selbebex.asianlifts.modal.AppInfo;
import com.selbebex.asianlifts.modal.CustomerDetails;
import com.selbebex.asianlifts.utils.AppUtils;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SharedPreferenceManagerTest extends AppTestBase {

    @Test
    public void storedObjectsComeBackAndAreUnreadableOnDisk() {
        logIn("anita@example.com", "anita123");
        AppInfo info = new AppInfo();
        info.setNewLiftBanner("blue.png");
        info.setOfferBanner("orange.png");
        info.setUpdateStatus(1);
        AppUtils.setAppInfo(info, app);

        CustomerDetails user = AppUtils.getUserInfo(app).getCustomerDetails();
        assertEquals("anita@example.com", user.getUserEmailId());
        assertEquals("Anita Rao", user.getUserName());
        assertEquals(1, user.getCustomerId());
        AppInfo back = AppUtils.getAppInfo(app);
        assertEquals("blue.png", back.getNewLiftBanner());
        assertEquals("orange.png", back.getOfferBanner());
        assertEquals(1, back.getUpdateStatus());
        assertRawHides("USERINFO", "APPINFO");

        AppUtils.setLogoutDeatails(app);
        assertNull(AppUtils.getUserInfo(app));
        // Logout clears only the user; the stored app info stays available.
        assertTrue(AppUtils.isAvailableAppInfo(app));
    }

    @Test
    public void valuesRoundTripEncrypted() {
        SharedPreferenceManager.savePreferences(app, "SAVED_COUNT", 7);
        SharedPreferenceManager.savePreferences(app, "SAVED_FLAG", true);
        SharedPreferenceManager.savePreferences(app, "SAVED_EMAIL", "anita@example.com");
        assertEquals(7, SharedPreferenceManager.getPreferenceValue(app, "SAVED_COUNT"));
        assertTrue(SharedPreferenceManager.getPreferenceBooleanValue(app, "SAVED_FLAG"));
        assertEquals("anita@example.com", new SharedPreferenceManager(app).getString("SAVED_EMAIL", null));
        // A key that was never saved reads back as 0, false or null, depending on the getter type.
        assertEquals(0, SharedPreferenceManager.getPreferenceValue(app, "MISSING"));
        assertFalse(SharedPreferenceManager.getPreferenceBooleanValue(app, "MISSING"));
        assertNull(SharedPreferenceManager.getPreferenceStringValue(app, "MISSING"));
        assertRawHides("SAVED_COUNT", "SAVED_FLAG", "SAVED_EMAIL", "anita@example.com");

        // The cast picks the String overload of savePreferences, and saving null then reads back
        // as null.
        SharedPreferenceManager.savePreferences(app, "SAVED_EMAIL", (String) null);
        assertNull(SharedPreferenceManager.getPreferenceStringValue(app, "SAVED_EMAIL"));
    }

    private void assertRawHides(String... texts) {
        Map<String, ?> raw = app.getSharedPreferences("secure_prefs", 0).getAll();
        // Without this check, an empty or wrongly named file would pass the loop below with
        // nothing tested.
        assertFalse(raw.isEmpty());
        // Every raw key, and every value turned into a string, must contain none of the given
        // texts.
        for (Map.Entry<String, ?> entry : raw.entrySet()) {
            for (String text : texts) {
                assertFalse(entry.getKey().contains(text));
                assertFalse(String.valueOf(entry.getValue()).contains(text));
            }
        }
    }
}
