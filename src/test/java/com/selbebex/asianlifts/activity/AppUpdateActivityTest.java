/*
 * Tests the update screen that the splash opens when the served data names a newer version.
 * splashToUpdate edits the stub data so version 3 is latest and restarts the local web API server
 * on it. It then runs the splash and returns the intent it starts. With oldest supported 1, update
 * toasts until some app resolves the market link, then opens it. In that case cancel goes to
 * login, or to home once logged in. With oldest 3, cancel only finishes the screen.
 */
package com.selbebex.asianlifts.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.selbebex.asianlifts.AppTestBase;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.utils.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import webapi.WebApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppUpdateActivityTest extends AppTestBase {

    @Test
    public void optionalUpdateOpensStoreOrToastsAndCancelGoesOn() throws IOException {
        Intent update = splashToUpdate(1);
        AppUpdateActivity screen = start(AppUpdateActivity.class, update);
        click(screen, R.id.updateButton);
        // No app resolves the market link yet, so the screen toasts instead of starting anything.
        assertEquals(app.getString(com.android.framework.R.string.app_not_available), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Registers an activity for this exact market link, so the second click finds a handler.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.selbebex.asianlifts"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store.app";
        info.activityInfo.name = "store.app.Store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, info);
        click(screen, R.id.updateButton);
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(store.getData(), opened.getData());

        click(screen, R.id.cancelButton);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // Once a user is stored, a fresh update screen's cancel leads to home instead of login.
        logIn("anita@example.com", "anita123");
        click(start(AppUpdateActivity.class, update), R.id.cancelButton);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void forcedUpdateCancelClosesApp() throws IOException {
        AppUpdateActivity screen = start(AppUpdateActivity.class, splashToUpdate(3));
        click(screen, R.id.cancelButton);
        assertTrue(screen.isFinishing());
        assertNull(nextStarted());
    }

    /** Serves data where version 3 is the latest and oldest the oldest supported; runs the splash. */
    private Intent splashToUpdate(int oldest) throws IOException {
        Path data = Files.createTempFile("webapi", ".json");
        // The replace calls rely on the exact key and spacing in data.json; a mismatch leaves that
        // value unchanged.
        Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/webapi/data/data.json")), StandardCharsets.UTF_8)
                .replace("\"latest_version_code\": 2", "\"latest_version_code\": 3")
                .replace("\"oldest_supported_version_code\": 1", "\"oldest_supported_version_code\": " + oldest)
                .getBytes(StandardCharsets.UTF_8));
        server.stop();
        // The edited file is named only while the server starts; then the property is cleared and
        // the file deleted, so later servers use the shipped data.
        System.setProperty("webapi.data", data.toString());
        try {
            server = WebApiServer.start(8089);
        } finally {
            System.clearProperty("webapi.data");
            Files.delete(data);
        }
        start(SplashActivity.class);
        waitFor(() -> AppUtils.isAvailableAppInfo(app));
        // Expected status is 2 when oldest is 3, else 1; for example, splashToUpdate(1) expects 1.
        assertEquals(oldest == 3 ? 2 : 1, AppUtils.getAppInfo(app).getUpdateStatus());
        // Advances the paused clock four seconds so any delayed start from the splash has run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = nextStarted();
        assertEquals(AppUpdateActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
