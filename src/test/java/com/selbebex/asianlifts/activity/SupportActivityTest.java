/*
 * Drives the support-request screens against the test server. SupportActivity3 verifies a service
 * id and starts SupportActivity2 with the customer's details. A row click there starts
 * SupportActivity1 for a result, and that form's submit sends the request, which the tests then
 * read back through the service history. Replies arrive asynchronously, so each step waits with
 * waitFor before it asserts. The last two tests cover an unknown id, a stopped server and bad form
 * fields.
 */
package com.selbebex.asianlifts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.theme.widget.CustomAlertDialog;
import com.loopj.android.http.RequestParams;
import com.selbebex.asianlifts.AppTestBase;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.manager.ServiceManager;
import com.selbebex.asianlifts.modal.CustomerDetails;
import com.selbebex.asianlifts.modal.ServiceHistory;
import com.selbebex.asianlifts.modal.ServiceHistoryResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SupportActivityTest extends AppTestBase {

    /**
     * Waits for the adapter first, since it may be attached only after the activity starts. Then
     * it measures and lays the list out by hand at 1000 by 1000 pixels, so that the first rows
     * exist as child views that getChildAt can read and click.
     */
    private static RecyclerView rows(Activity activity) {
        RecyclerView rows = activity.findViewById(R.id.serviceRecyclerView);
        waitFor(() -> rows.getAdapter() != null);
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        rows.measure(spec, spec);
        rows.layout(0, 0, 1000, 1000);
        return rows;
    }

    /** Clicks the first service row and returns the form's request. */
    private static ShadowActivity.IntentForResult pickFirst(SupportActivity2 list) {
        RecyclerView rows = rows(list);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("Breakdown", text(rows.getChildAt(0), R.id.nameTextView));
        rows.getChildAt(0).performClick();
        // Robolectric records started activities rather than launching them, so the request is
        // read from the list's shadow, and the tests start SupportActivity1 themselves with its
        // intent.
        ShadowActivity.IntentForResult form = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(SupportActivity2.SERVICE_SUPPORT_REQ_CODE, form.requestCode);
        return form;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns only after the form has finished itself. The toast text matches the message of
     * WebApiServer's SendSupportEnquiry answer, and RESULT_OK is what the list receives later in
     * the first test.
     */
    private static void submit(SupportActivity1 form, String description) {
        type(form, R.id.descEditText, description);
        click(form, R.id.submitButton);
        waitFor(form::isFinishing);
        assertEquals("Your support request has been registered", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void guestVerifiesServiceIdPicksServiceAndSends() {
        SupportActivity3 verify = start(SupportActivity3.class);
        type(verify, R.id.serviceIdEditText, "1001");
        click(verify, R.id.submitButton);
        Intent toList = waitForStarted();
        assertEquals(SupportActivity2.class.getName(), toList.getComponent().getClassName());
        // Lift 1001 belongs to customer 1, because VerifyServiceId answers with the details of the
        // lift's owner, and the list screen receives them in this extra.
        assertEquals(1, ((CustomerDetails) toList.getSerializableExtra("CustomerDetailsExtra")).getCustomerId());

        SupportActivity2 list = start(SupportActivity2.class, toList);
        ShadowActivity.IntentForResult toForm = pickFirst(list);
        assertTrue(toForm.intent.hasExtra("SupportServiceIdExtra"));
        SupportActivity1 form = start(SupportActivity1.class, toForm.intent);
        View root = form.getWindow().getDecorView();
        assertEquals("Anita Rao", text(root, R.id.nameEditText));
        assertEquals("anita@example.com", text(root, R.id.emailEditText));
        assertEquals("9876543210", text(root, R.id.mobileEditText));
        assertEquals("1001", text(root, R.id.serviceIdEditText));
        assertEquals("Breakdown", text(root, R.id.serviceTypeEditText));
        // Another email: only the sent service_id ties the request to lift 1001.
        type(form, R.id.emailEditText, "caretaker@example.org");
        submit(form, "Door jams");
        // Reads lift 1001's history straight through ServiceManager. The server puts each new
        // support request first in history_list, so entry 0 is the request just sent, carrying the
        // typed email.
        RequestParams lift = new RequestParams();
        lift.put("lift_id", "1001");
        ServiceHistoryResponse history = call(listener -> ServiceManager.getServiceHistoryList(app, lift, listener));
        ServiceHistory top = history.getCustomerDetails().getHistoryList().get(0);
        assertEquals("Door jams", top.getDescription());
        assertEquals("caretaker@example.org", top.getEmail());

        // Hands the form's RESULT_OK back to the list as if the form had returned, which makes the
        // list finish.
        shadowOf(list).receiveResult(toForm.intent, Activity.RESULT_OK, null);
        assertTrue(list.isFinishing());
    }

    @Test
    public void loggedInRequestLandsOnTheUsersLift() {
        logIn("anita@example.com", "anita123");
        // There is no verify step and there are no extras here. The name and service id 1001 come
        // from the logged-in customer, whose login answer carries the service_id of that
        // customer's first lift.
        SupportActivity1 form = start(SupportActivity1.class, pickFirst(start(SupportActivity2.class)).intent);
        View root = form.getWindow().getDecorView();
        assertEquals("Anita Rao", text(root, R.id.nameEditText));
        assertEquals("1001", text(root, R.id.serviceIdEditText));
        // Another email: only the sent service_id ties the request to lift 1001.
        type(form, R.id.emailEditText, "desk@example.org");
        submit(form, "Cabin light flickers");

        RecyclerView history = rows(start(ServiceHistoryActivity.class));
        assertEquals(5, history.getAdapter().getItemCount());
        View first = history.getChildAt(0);
        // A new request is stored with status Open and placed ahead of the older history, so it is
        // the first row.
        assertEquals("Open", text(first, R.id.statusTextView));
        assertEquals("Cabin light flickers", text(first, R.id.descriptionTextView));
    }

    @Test
    public void unknownIdToastsServerMessageAndFailureAlerts() {
        SupportActivity3 verify = start(SupportActivity3.class);
        type(verify, R.id.serviceIdEditText, "9999");
        click(verify, R.id.submitButton);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // For an id that matches no lift, the server answers with error true and this message. The
        // screen shows it as a toast and does not move on.
        assertEquals("Invalid service id", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        server.stop();
        click(verify, R.id.submitButton);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        assertEquals(verify.getString(R.string.server_unavailable), latestDialogMessage());
        assertNull(nextStarted());
    }

    @Test
    public void formRejectsBadFieldsAndSendsNothing() {
        SupportActivity1 form = start(SupportActivity1.class);
        assertRejected(form, R.id.submitButton, R.id.nameEditText, "", form.getString(R.string.enterName), "Anita Rao");
        assertRejected(form, R.id.submitButton, R.id.mobileEditText, "98765", form.getString(R.string.invalidMobile), "9876543210");
        assertRejected(form, R.id.submitButton, R.id.emailEditText, "anita@", form.getString(R.string.invalidEmail), "anita@example.com");
        assertRejected(form, R.id.submitButton, R.id.serviceTypeEditText, "", "Service Type", "");
    }
}
