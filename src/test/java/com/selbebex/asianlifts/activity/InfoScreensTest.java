/*
 * Checks the info screens that show server or resource content: the new-lift and offer banners
 * loaded from stored app info, the about text, the AMC categories with their detail and zoom, the
 * contact map, and the modern lift list. Banner tests must first call storeAppInfo, then wait for
 * the downloaded bitmap and check its centre pixel colour. Zoom targets are checked from the
 * intent each screen starts, and in some tests also by opening that intent.
 */
package com.selbebex.asianlifts.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.selbebex.asianlifts.AppTestBase;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.manager.ServiceManager;
import com.selbebex.asianlifts.modal.AppInfoResponse;
import com.selbebex.asianlifts.utils.AppConstant;
import com.selbebex.asianlifts.utils.AppUtils;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class InfoScreensTest extends AppTestBase {

    @Test
    public void newLiftShowsBannerAndZoomsGainImage() {
        // This must run before the screen starts, because the banner screens read the app info
        // from storage.
        storeAppInfo();
        NewLiftActivity screen = start(NewLiftActivity.class);
        waitForImage(screen.findViewById(R.id.liftImageView), 0xFF2163C9);
        click(screen, R.id.gaintImageView);

        Intent zoom = nextStarted();
        assertEquals(ZoomImageActivity1.class.getName(), zoom.getComponent().getClassName());
        // The gain image is passed as a drawable resource id rather than a URL, and the zoom
        // screen must show it at an intrinsic width of 320.
        assertEquals(R.drawable.gain_tech, zoom.getIntExtra(AppConstant.ZOOM_IMAGE_RESOURCE, 0));
        Drawable shown = ((ImageView) start(ZoomImageActivity1.class, zoom).findViewById(R.id.ZoomImageView)).getDrawable();
        assertEquals(320, shown.getIntrinsicWidth());
    }

    @Test
    public void offerShowsOfferBanner() {
        storeAppInfo();
        waitForImage(start(OfferActivity.class).findViewById(R.id.offerImageView), 0xFFEF831D);
    }

    @Test
    public void aboutShowsText() {
        assertFalse(text(start(AboutActivity.class), R.id.aboutTextView).isEmpty());
    }

    @Test
    public void amcCategoriesOpenTheirDetailAndZoom() {
        AmcActivity amc = start(AmcActivity.class);
        // The two arrays are parallel: clicking views[i] must start AmcCategoryActivity with
        // keys[i] as its category extra.
        int[] views = {R.id.systemizedServiceView, R.id.safetyManagementView, R.id.expressSystemView,
                R.id.runnerSystemView, R.id.smsAlertView, R.id.customerFeedbackView};
        String[] keys = {AppConstant.SYSTEMIZED_SERVICE, AppConstant.SAFETY_MANAGEMENT, AppConstant.EXPRESS_SYSTEM,
                AppConstant.RUNNER_SYSTEM, AppConstant.SMS_ALERT, AppConstant.CUSTOMER_FEEDBACK};
        Intent sms = null;
        for (int i = 0; i < views.length; i++) {
            click(amc, views[i]);
            Intent next = nextStarted();
            assertEquals(AmcCategoryActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(keys[i], next.getStringExtra(AppConstant.AMC_CATEGORY_EXTRA));
            // Index 4 is the SMS alert view, whose intent is kept to open its detail screen
            // afterwards.
            sms = i == 4 ? next : sms;
        }
        AmcCategoryActivity detail = start(AmcCategoryActivity.class, sms);
        assertEquals(app.getString(R.string.smsAlert), text(detail, R.id.categoryTitle));
        assertEquals(app.getString(R.string.smsAlertDesc), text(detail, R.id.categoryDesc));
        click(detail, R.id.amcCategoryImage);
        // Tapping the detail image opens the single-image zoom screen, not the paged one.
        assertEquals(ZoomImageActivity1.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void contactMapHasMarkerAndCamera() {
        ContactActivity contact = start(ContactActivity.class);
        Fragment map = contact.getSupportFragmentManager().findFragmentById(R.id.map);
        // The map fragment's view is read as a TextView describing the camera and the marker. Both
        // are expected at the same coordinates, with the app name as the marker title.
        String shown = ((TextView) map.getView()).getText().toString();
        assertTrue(shown, shown.contains("Camera: 13.042903, 80.212073"));
        assertTrue(shown, shown.contains("Marker: " + app.getString(R.string.app_name) + " at 13.042903, 80.212073"));
    }

    @Test
    public void modernShowsLiftRows() {
        RecyclerView rows = start(ModernActivity.class).findViewById(R.id.liftRecyclerView);
        // The expected row count comes from the lift drawable array, so changing that array
        // changes the expected count without touching the test.
        int count = app.getResources().obtainTypedArray(R.array.liftDrawableList).length();
        assertTrue(count > 0);
        assertEquals(count, rows.getAdapter().getItemCount());
        // A positive child count shows that rows were actually laid out, not only counted by the
        // adapter.
        assertTrue(rows.getChildCount() > 0);
    }

    /** Fetches the app info through the app's own call and stores it, as the splash screen does. */
    private void storeAppInfo() {
        RequestParams params = new RequestParams();
        params.put("version_code", "2");
        // call waits for the listener to receive the answer and returns the parsed response, so
        // the info is ready to store on the next line.
        AppInfoResponse info = call(listener -> ServiceManager.getAppInfo(app, params, listener));
        AppUtils.setAppInfo(info.getAppInfo(), app);
    }

    /** Waits for the downloaded 64 px stand-in image of that colour (the loading image is 96 px). */
    private static void waitForImage(ImageView view, int colour) {
        // This polls because the image is fetched asynchronously. The width test rejects any other
        // drawable shown in the view first.
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 64);
        // Pixel (32, 32) is the centre of a 64-pixel image, and the expected colour tells the
        // new-lift banner apart from the offer banner.
        assertEquals(colour, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(32, 32));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
