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

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import webapi.WebApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

    /** Runs one of ServiceManager's calls and waits for its answer (null when the request failed). */
    protected static <T> T call(Consumer<ServiceResponseListener<T>> request) {
        final AtomicReference<T> answer = new AtomicReference<>();
        final AtomicBoolean done = new AtomicBoolean();
        request.accept(new ServiceResponseListener<T>() {
            @Override
            public void onSuccess(T response) {
                answer.set(response);
                done.set(true);
            }

            @Override
            public void onFailure(Throwable throwable, String message) {
                done.set(true);
            }
        });
        waitFor(done::get);
        return answer.get();
    }

    /** Logs in through the app's own call and stores the user, as the log-in screen does. */
    protected UserInfo logIn(String email, String password) {
        RequestParams params = new RequestParams();
        params.put("email_id", email);
        params.put("password", password);
        UserInfo user = call(listener -> ServiceManager.doLogin(app, params, listener));
        assertNotNull(user);
        AppUtils.setUserInfo(user, app);
        return user;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Submits the form with one field set to a bad value: that field shows the error and nothing is
     * sent; then the field gets a good value.
     */
    protected static void assertRejected(Activity form, int submit, int field, String bad, String error, String good) {
        type(form, field, bad);
        click(form, submit);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(error, String.valueOf(((TextView) form.findViewById(field)).getError()));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(form.isFinishing());
        type(form, field, good);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }
}
