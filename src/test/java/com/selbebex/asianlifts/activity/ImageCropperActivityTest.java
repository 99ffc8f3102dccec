/*
 * Drives the image cropper through its picker round trip under Robolectric. Each test starts the
 * activity, checks that it launches a content picker for images, feeds back a result and inspects
 * how the cropper finished. An empty result must cancel, and a real PNG must come back as a square
 * bitmap in the cropper's static field.
 */
package com.selbebex.asianlifts.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.selbebex.asianlifts.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImageCropperActivityTest extends AppTestBase {

    /**
     * Both tests share this path. It already asserts that the cropper finishes right after the
     * result arrives, so callers only check the result code and the bitmap.
     */
    private ImageCropperActivity pick(Intent data) {
        ImageCropperActivity cropper = start(ImageCropperActivity.class);
        ShadowActivity.IntentForResult picker = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        shadowOf(cropper).receiveResult(picker.intent, Activity.RESULT_OK, data);
        assertTrue(cropper.isFinishing());
        return cropper;
    }

    @Test
    public void noPictureCancels() {
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pick(null)).getResultCode());
    }

    @Test
    public void pickedPictureIsCroppedSquare() throws Exception {
        File png = new File(app.getCacheDir(), "wide.png");
        // A 60 by 40 image is wider than tall, so the test expects both sides of the square crop
        // to be 40, the shorter side.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        ImageCropperActivity cropper = pick(new Intent().setData(Uri.fromFile(png)));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        assertEquals(40, ImageCropperActivity.bitmap.getWidth());
        assertEquals(40, ImageCropperActivity.bitmap.getHeight());
    }
}
