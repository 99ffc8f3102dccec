/*
 * Tests the splash screen, which fetches app info, stores it and, after a delay, opens login or,
 * when a user is stored, home. launch checks that path and its exact timing. Offline, the splash
 * shows an alert and stays. Pressing back before or after the answer must stop the delayed start.
 */
package com.selbebex.asianlifts.activity;

import android.content.Intent;

import com.selbebex.asianlifts.AppTestBase;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.manager.SharedPreferenceManager;
import com.selbebex.asianlifts.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void storesAppInfoThenOpensLoginOrHomeAfterFourSeconds() {
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(0, AppUtils.getAppInfo(app).getUpdateStatus());
        assertEquals("blue.png", AppUtils.getAppInfo(app).getNewLiftBanner());
        assertTrue(SharedPreferenceManager.getPreferenceBooleanValue(app, "IS_APPINFO_UPDATED"));

        logIn("anita@example.com", "anita123");
        // Clearing app info makes the second launch fetch it again, so the wait inside launch sees
        // it stored afresh.
        AppUtils.setAppInfo(null, app);
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void offlineShowsAlertAndStays() {
        goOffline();
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(splash.getString(R.string.title_of_data_message), latestDialogMessage());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
        // Offline, no app info is stored either.
        assertNull(AppUtils.getAppInfo(app));
    }

    @Test
    public void backBeforeOrAfterTheAnswerOpensNothing() {
        // This activity is only created, so back is pressed before the answer arrives. The second
        // one runs the full setup and is left only after the answer is stored.
        ActivityController<SplashActivity> early = Robolectric.buildActivity(SplashActivity.class).create();
        leave(early);
        waitFor(() -> AppUtils.isAvailableAppInfo(app));
        AppUtils.setAppInfo(null, app);
        ActivityController<SplashActivity> late = Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> AppUtils.isAvailableAppInfo(app));
        leave(late);
        // Ten seconds is well past the delay, so a start that back failed to cancel would show up
        // here.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(nextStarted());
    }

    private static void leave(ActivityController<SplashActivity> splash) {
        splash.get().onBackPressed();
        assertTrue(splash.get().isFinishing());
        splash.destroy();
    }

    private Intent launch() {
        SplashActivity splash = start(SplashActivity.class);
        waitFor(() -> AppUtils.isAvailableAppInfo(app));
        // At 3999 ms after the info is stored nothing has started. One more millisecond reaches
        // 4000, and by then the splash must have finished and started the next screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3999));
        assertNull(nextStarted());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(splash.isFinishing());
        return nextStarted();
    }
}
