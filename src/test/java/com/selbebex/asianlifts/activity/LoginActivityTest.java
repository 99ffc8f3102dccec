/*
 * Exercises the login screen against the test web server. A valid login stores the user and opens
 * home. A wrong password or a failed request leaves no stored user and starts nothing. Empty
 * fields are rejected before any request is sent. The forgot helper resets the toast record, types
 * an address, taps the forgot-password link and returns the toast that the server answer produced.
 */
package com.selbebex.asianlifts.activity;

import android.widget.EditText;

import com.android.theme.widget.CustomAlertDialog;
import com.selbebex.asianlifts.AppTestBase;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.utils.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void goodLoginStoresUserAndOpensHome() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.emailEditText, "anita@example.com");
        type(login, R.id.passwordEditText, "anita123");
        click(login, R.id.loginButton);

        // waitForStarted is used rather than nextStarted because home opens only after the login
        // answer arrives.
        assertEquals(HomeActivity.class.getName(), waitForStarted().getComponent().getClassName());
        // A service id of 1001 shows that the customer details from the server answer were stored.
        assertEquals(1001, AppUtils.getUserInfo(app).getCustomerDetails().getServiceId());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.emailEditText, "anita@example.com");
        type(login, R.id.passwordEditText, "wrong");
        click(login, R.id.loginButton);

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        // With no user stored and no screen started, a rejected login is shown to change nothing.
        assertNull(AppUtils.getUserInfo(app));
        assertNull(nextStarted());
    }

    @Test
    public void emptyFieldsShowErrorsWithoutRequestAndGuestGoesHome() {
        LoginActivity login = start(LoginActivity.class);
        EditText email = login.findViewById(R.id.emailEditText);
        EditText password = login.findViewById(R.id.passwordEditText);
        click(login, R.id.loginButton);
        assertEquals(login.getString(R.string.enterEmail), String.valueOf(email.getError()));
        // The error is cleared so that the next assert proves forgot password sets it again
        // through its own check.
        email.setError(null);
        click(login, R.id.forgotPasswordTextView);
        assertEquals(login.getString(R.string.enterEmail), String.valueOf(email.getError()));
        type(login, R.id.emailEditText, "anita@example.com");
        click(login, R.id.loginButton);
        assertEquals(login.getString(R.string.enterPassword), String.valueOf(password.getError()));
        // Idling the main looper lets any posted work run, so an absent dialog and no started
        // screen mean validation stopped before a request.
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted());

        // Skipping continues as a guest: home opens while no user is stored.
        click(login, R.id.skipTextView);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(AppUtils.getUserInfo(app));
    }

    @Test
    public void failedRequestShowsServerAlert() {
        // Stopping the shared server makes the request fail, which must lead to the
        // server-unavailable alert rather than a toast.
        server.stop();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.emailEditText, "anita@example.com");
        type(login, R.id.passwordEditText, "anita123");
        click(login, R.id.loginButton);

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        assertEquals(login.getString(R.string.server_unavailable), latestDialogMessage());
        assertNull(AppUtils.getUserInfo(app));
        assertNull(nextStarted());
    }

    @Test
    public void forgotPasswordToastsServerAnswer() {
        LoginActivity login = start(LoginActivity.class);
        assertEquals("Password reset instructions have been sent to anita@example.com", forgot(login, "anita@example.com"));
        assertEquals("No account is registered with nobody@example.com", forgot(login, "nobody@example.com"));
    }

    private String forgot(LoginActivity login, String email) {
        // Without the reset, the second call would see the first call's toast and return it before
        // its own answer arrives.
        ShadowToast.reset();
        type(login, R.id.emailEditText, email);
        click(login, R.id.forgotPasswordTextView);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
