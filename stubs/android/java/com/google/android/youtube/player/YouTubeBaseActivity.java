// Stand-in for the YouTube player API's YouTubeBaseActivity (the YouTube player API is not served here).
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Base activity of screens that play videos; a plain Activity here.
 */
public class YouTubeBaseActivity extends Activity {
}
