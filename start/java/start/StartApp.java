/*
 * Under Robolectric, the splash's timers and network replies need the main looper advanced by
 * hand. For that reason, start polls for the next started activity before printing both screens
 * with printTexts. The server is stopped in finally, so the port is freed even when an activity
 * throws.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import webapi.WebApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app here: the web API stand-in on the port that the shipped settings name, then the
 * launcher activity under Robolectric (the host), and prints the screen that the splash leads to.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        WebApiServer server = WebApiServer.start(8089);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
            Intent next = null;
            // Runs at most 1000 rounds. Each round idles the main looper 10 ms so that delayed
            // posts fire, then sleeps 10 ms of real time for background work, giving up after
            // about ten seconds.
            for (int i = 0; i < 1000 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
                next = shadowOf(app).getNextStartedActivity();
            }
            print(splash.get());
            // When the splash starts nothing in time, only the splash is printed.
            if (next != null) {
                print(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get());
            }
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " - " + activity.getTitle());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // Hidden views, whether GONE or INVISIBLE, are skipped along with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and Button are TextViews too, so their contents print and they are not searched
        // further.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Shows the text, or else the hint. A missing hint becomes the string null through
            // concatenation and is dropped below.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "" + text.getHint();
            if (!"null".equals(shown)) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
