/*
 * Tests the enquiry form against the local web API server. A filled form is sent and closes with a
 * thank-you toast. Each bad field shows its error and sends nothing. A stopped server gives the
 * server-unavailable alert, and with no network the form shows the data message alert and stays
 * open.
 */
package com.selbebex.asianlifts.activity;

import android.os.Looper;
import android.widget.TextView;

import com.android.theme.widget.CustomAlertDialog;
import com.selbebex.asianlifts.AppTestBase;
import com.selbebex.asianlifts.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class EnquiryActivityTest extends AppTestBase {

    private static EnquiryActivity filledForm() {
        EnquiryActivity form = start(EnquiryActivity.class);
        type(form, R.id.nameEditText, "Meera Shah");
        type(form, R.id.mobileEditText, "9000012345");
        type(form, R.id.emailEditText, "meera@example.org");
        type(form, R.id.serviceEditText, "Home lift");
        type(form, R.id.descEditText, "Price for a two floor home");
        return form;
    }

    @Test
    public void goodFormIsSentAndCloses() {
        EnquiryActivity form = filledForm();
        click(form, R.id.submitButton);
        waitFor(form::isFinishing);
        assertEquals("Thank you, your enquiry has been received", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badFieldsAreMarkedAndNothingIsSent() {
        EnquiryActivity form = filledForm();
        // Each check puts a good value back, so the next check can fail only on its own field.
        assertRejected(form, R.id.submitButton, R.id.nameEditText, "", form.getString(R.string.enterName), "Meera Shah");
        // Eleven digits are rejected, while the ten-digit value passes.
        assertRejected(form, R.id.submitButton, R.id.mobileEditText, "90000123456", form.getString(R.string.invalidMobile), "9000012345");
        // An address without @ is rejected.
        assertRejected(form, R.id.submitButton, R.id.emailEditText, "meera.example.org", form.getString(R.string.invalidEmail), "meera@example.org");
        assertRejected(form, R.id.submitButton, R.id.serviceEditText, "", form.getString(R.string.enterServiceName), "Home lift");
    }

    @Test
    public void failedRequestAndOfflineShowAlerts() {
        EnquiryActivity form = filledForm();
        server.stop();
        click(form, R.id.submitButton);
        // Waits for a CustomAlertDialog rather than any dialog, since getLatestDialog may first
        // return another kind.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        assertEquals(form.getString(R.string.server_unavailable), latestDialogMessage());

        // Clears the earlier alert so the next message check reads only the new one.
        ShadowDialog.reset();
        goOffline();
        click(form, R.id.submitButton);
        // One idle is enough here, because the offline alert appears without waiting for a
        // request.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(form.getString(R.string.title_of_data_message), latestDialogMessage());
        assertFalse(form.isFinishing());
    }
}
