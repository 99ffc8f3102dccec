package com.selbebex.asianlifts;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.network.listener.ServiceResponseListener;
import com.loopj.android.http.RequestParams;
import com.selbebex.asianlifts.manager.ServiceManager;
import com.selbebex.asianlifts.modal.UserInfo;
import com.selbebex.asianlifts.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import webapi.WebApiServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh web API stand-in on the port that the shipped settings name.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application app;
    protected WebApiServer server;

    @Before
    public void startServer() {
        app = RuntimeEnvironment.getApplication();
        server = WebApiServer.start(8089);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper while requests come back, until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        return start(activity, null);
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The next activity that the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and returns its intent. */
    protected Intent waitForStarted() {
        final AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> next.get() != null || next.compareAndSet(null, nextStarted()) && next.get() != null);
        return next.get();
    }

    protected static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Logs in through the app's own call and stores the user, as the log-in screen does. */
    protected UserInfo logIn(String email, String password) {
        RequestParams params = new RequestParams();
        params.put("email_id", email);
        params.put("password", password);
        final AtomicReference<UserInfo> user = new AtomicReference<>();
        ServiceManager.doLogin(app, params, new ServiceResponseListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
                user.set(response);
            }

            @Override
            public void onFailure(Throwable throwable, String message) {
                throw new AssertionError(message);
            }
        });
        waitFor(() -> user.get() != null);
        AppUtils.setUserInfo(user.get(), app);
        return user.get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }
}
