// Stand-in for the YouTube player API's YouTubeApiServiceUtil (the YouTube player API is not served here).
package com.google.android.youtube.player;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks for the YouTube app that plays the videos.
 */
public final class YouTubeApiServiceUtil {
    static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    private YouTubeApiServiceUtil() {
    }

    /**
     * SUCCESS when the YouTube app is installed, SERVICE_MISSING otherwise.
     */
    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(YOUTUBE_PACKAGE, 0);
            return YouTubeInitializationResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return YouTubeInitializationResult.SERVICE_MISSING;
        }
    }
}
