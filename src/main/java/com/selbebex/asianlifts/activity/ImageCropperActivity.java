package com.selbebex.asianlifts.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.android.theme.activity.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user pick a picture, crops its centre square and keeps it in {@link #bitmap}.
 * Returns RESULT_OK with a picture, RESULT_CANCELED without one.
 */
public class ImageCropperActivity extends BaseActivity {

    /**
     * The last cropped picture, read by the caller on RESULT_OK.
     */
    public static Bitmap bitmap;
    private static final int PICK_IMAGE = 501;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the picker is already open.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap picked = null;
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream inputStream = getContentResolver().openInputStream(data.getData())) {
                picked = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (picked != null) {
            int side = Math.min(picked.getWidth(), picked.getHeight());
            bitmap = Bitmap.createBitmap(picked, (picked.getWidth() - side) / 2, (picked.getHeight() - side) / 2, side, side);
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
