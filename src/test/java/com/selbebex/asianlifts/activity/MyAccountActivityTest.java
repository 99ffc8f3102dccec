/*
 * Tests the account form, which is filled from the stored customer after login and sends edits to
 * the test web server. A successful update, with or without a new cropped picture, finishes the
 * screen and rewrites the stored customer, and a second login confirms the server kept the change.
 * Bad fields are marked on the form. A missing stored customer surfaces the server's error toast,
 * and a failed request shows an alert and leaves storage alone. Most tests go through account,
 * which logs in before starting the screen so the form has data.
 */
package com.selbebex.asianlifts.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.theme.widget.CustomAlertDialog;
import com.selbebex.asianlifts.AppTestBase;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.modal.CustomerDetails;
import com.selbebex.asianlifts.utils.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class MyAccountActivityTest extends AppTestBase {

    /**
     * Login must come before start, since the form shows the stored customer's values when it
     * opens.
     */
    private MyAccountActivity account() {
        logIn("anita@example.com", "anita123");
        return start(MyAccountActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void updateStoresNewProfileAndServerKeepsIt() {
        MyAccountActivity account = account();
        assertEquals("Lakeside Apartments", text(account, R.id.nameEditText));
        assertEquals("12 Lake Road, Riverside", text(account, R.id.addressEditText));
        assertEquals("1001", text(account, R.id.serviceIdTextView));
        type(account, R.id.nameEditText, "Lakeview Towers");
        type(account, R.id.addressEditText, "7 Hill Lane");
        click(account, R.id.updateButton);
        // Finishing marks a successful update answer. Stored and server-side data are checked only
        // after it.
        waitFor(account::isFinishing);

        CustomerDetails stored = AppUtils.getUserInfo(app).getCustomerDetails();
        assertEquals("Lakeview Towers", stored.getCustomerName());
        assertEquals("7 Hill Lane", stored.getAddress());
        // Logging in again fetches the customer from the server, proving the update was saved
        // there and not only on the device.
        CustomerDetails again = logIn("anita@example.com", "anita123").getCustomerDetails();
        assertEquals("Lakeview Towers", again.getCustomerName());
        assertEquals("7 Hill Lane", again.getAddress());
    }

    @Test
    public void croppedPictureIsShownAndUploaded() throws Exception {
        MyAccountActivity account = account();
        // The permission is granted before the tap so that the tap goes straight to starting the
        // cropper for a result.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(account, R.id.profileImage);
        ShadowActivity.IntentForResult cropper = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(ImageCropperActivity.class.getName(), cropper.intent.getComponent().getClassName());
        // The cropper's result is taken from its static bitmap field rather than the result
        // intent, which is why the test sets the field and passes null data.
        ImageCropperActivity.bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(account).receiveResult(cropper.intent, Activity.RESULT_OK, null);
        ImageView picture = account.findViewById(R.id.profileImage);
        // assertSame shows that the very bitmap object from the cropper is the one placed in the
        // image view.
        assertSame(ImageCropperActivity.bitmap, ((BitmapDrawable) picture.getDrawable()).getBitmap());

        click(account, R.id.updateButton);
        waitFor(account::isFinishing);
        String image = AppUtils.getUserInfo(app).getCustomerDetails().getProfileImage();
        assertNotNull(image);
        // The stored image name must be served by the test web server under /images, showing that
        // the upload reached it.
        HttpURLConnection served = (HttpURLConnection) new URL("http://127.0.0.1:8089/images/" + image).openConnection();
        assertEquals(200, served.getResponseCode());
    }

    @Test
    public void badFieldsAreMarkedAndNothingIsSent() {
        MyAccountActivity account = account();
        // Each call puts one bad value in a field, taps update and expects that field's error: an
        // empty name, a nine-digit mobile number and an empty address.
        assertRejected(account, R.id.updateButton, R.id.nameEditText, "", account.getString(R.string.enterName), "Lakeside Apartments");
        assertRejected(account, R.id.updateButton, R.id.mobileEditText, "987650000", account.getString(R.string.invalidMobile), "9876500001");
        assertRejected(account, R.id.updateButton, R.id.addressEditText, "", account.getString(R.string.enterAddress), "12 Lake Road");
    }

    @Test
    public void withoutStoredCustomerTheServerAnswerIsShownAndTheFormStays() {
        // The screen is started without login, so no customer is stored. The server answer names
        // the missing id, and the screen must stay open.
        MyAccountActivity account = start(MyAccountActivity.class);
        type(account, R.id.nameEditText, "Lakeview Towers");
        type(account, R.id.mobileEditText, "9876500001");
        type(account, R.id.addressEditText, "7 Hill Lane");
        type(account, R.id.comNameEditText, "Lakeview");
        click(account, R.id.updateButton);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("customer_id is required", ShadowToast.getTextOfLatestToast());
        assertFalse(account.isFinishing());
    }

    @Test
    public void failedUpdateAlertsAndStoresNothing() {
        MyAccountActivity account = account();
        type(account, R.id.nameEditText, "Lakeview Towers");
        // The server is stopped after the screen has loaded, so only the update request fails.
        server.stop();
        click(account, R.id.updateButton);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        assertEquals(account.getString(R.string.server_unavailable), latestDialogMessage());
        assertFalse(account.isFinishing());
        // The stored name is still the one from login, so the failed update overwrote nothing.
        assertEquals("Lakeside Apartments", AppUtils.getUserInfo(app).getCustomerDetails().getCustomerName());
    }
}
