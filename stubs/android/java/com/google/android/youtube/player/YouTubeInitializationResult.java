// Stand-in for the YouTube player API's YouTubeInitializationResult (the YouTube player API is not served here).
package com.google.android.youtube.player;

/**
 * Whether the YouTube service can be used.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
