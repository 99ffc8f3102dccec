// Stand-in for the YouTube player API's YouTubeStandalonePlayer (the YouTube player API is not served here).
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

/**
 * Builds the intent that has the YouTube app play a video.
 */
public final class YouTubeStandalonePlayer {
    private YouTubeStandalonePlayer() {
    }

    /**
     * An intent for the YouTube app's player carrying the key, video id, start time in
     * milliseconds, autoplay and lightbox mode.
     */
    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
                                           int timeMillis, boolean autoplay, boolean lightboxMode) {
        return new Intent("com.google.android.youtube.api.StandalonePlayerActivity.START")
                .setPackage(YouTubeApiServiceUtil.YOUTUBE_PACKAGE)
                .putExtra("developer_key", developerKey)
                .putExtra("video_id", videoId)
                .putExtra("start_time_millis", timeMillis)
                .putExtra("autoplay", autoplay)
                .putExtra("lightbox_mode", lightboxMode);
    }
}
