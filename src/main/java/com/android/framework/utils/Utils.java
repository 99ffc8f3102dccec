package com.android.framework.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.android.framework.R;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * @Class: Utils.java
 * @Purpose Common helpers: API settings, app version, toasts and files
 */
public class Utils {

    private static ApiSettings response;

    /**
     * Reads the API settings from the asset named by local_api_file_name. Called once when the
     * app starts.
     * @param context the context.
     */
    public static void loadResponse(Context context) {
        String fileName = context.getString(R.string.local_api_file_name);
        try (Reader reader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8")) {
            response = new Gson().fromJson(reader, ApiSettings.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + fileName, e);
        }
    }

    /**
     * @return the API settings loaded by loadResponse.
     */
    public static ApiSettings getResponse() {
        return response;
    }

    /**
     * @param context the context.
     * @return the base URL of the images: serviceUrl plus the image endpoint.
     */
    public static String getBaseImageUrl(Context context) {
        return response.getdata().getApiservice().get(ServiceConstants.SERVER_URL_KEY)
                + response.getdata().getApiservice().get(ServiceConstants.IMAGE_URL_ENDPOINT);
    }

    /**
     * @param application the application.
     * @return the installed versionCode, or 0 when the package is not found.
     */
    public static int getAppVersion(Application application) {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Shows a toast.
     * @param context the context.
     * @param message the text.
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void displayToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Writes the bitmap as JPEG to a file in the app's cache.
     * @param context the context.
     * @param bitmap the bitmap.
     * @return the file.
     * @throws FileNotFoundException when the file cannot be opened.
     */
    public static File getFileFromBitmap(Context context, Bitmap bitmap) throws FileNotFoundException {
        File file = new File(context.getCacheDir(), "image_upload.jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
