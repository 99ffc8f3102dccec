/*
 * Tests the progress handler of BaseFragment and BaseActivity and the static showAlert helper
 * under Robolectric. Host exposes the activity's handler. On both handlers, message 101 shows a
 * progress dialog and 102 hides that same dialog. The alert test checks that showAlert sets the
 * title and message. Each of its buttons runs its own listener with its button constant and closes
 * the alert.
 */
package com.android.theme.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaseFragmentTest extends AppTestBase {

    /** A screen of the app's kind that hands out its progress handler. */
    public static class Host extends BaseActivity {
        /**
         * Lets the test post to the activity's mainCategoryHandler from outside the subclass.
         */
        Handler handler() {
            return mainCategoryHandler;
        }
    }

    @Test
    public void handlerShowsAndHidesProgressOnFragmentAndActivity() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        BaseFragment fragment = new BaseFragment();
        // commitNow attaches the fragment synchronously, before any message is posted.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "base").commitNow();
        for (Handler handler : new Handler[]{fragment.mainCategoryHandler, host.handler()}) {
            handler.sendEmptyMessage(101);
            // The message only sits in the queue until the paused main looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            // The newest dialog is the progress dialog just shown, and the same instance is
            // checked after 102.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            handler.sendEmptyMessage(102);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(progress.isShowing());
        }
    }

    @Test
    public void showAlertRunsButtonListenersAndCloses() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        final List<String> pressed = new ArrayList<>();
        DialogInterface.OnClickListener positive = (dialog, which) -> pressed.add("yes " + which);
        DialogInterface.OnClickListener negative = (dialog, which) -> pressed.add("no " + which);
        BaseFragment.showAlert(host, "Title", "Message", "Yes", positive, "No", negative);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Title", ((TextView) alert.findViewById(android.R.id.title)).getText().toString());
        assertEquals("Message", latestDialogMessage());
        // button1 is the positive button; the click must run its listener and dismiss the alert.
        alert.findViewById(android.R.id.button1).performClick();
        assertFalse(alert.isShowing());

        // A null title is accepted; this time the negative button, button2, is pressed.
        BaseFragment.showAlert(host, null, "Again", "Yes", positive, "No", negative);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        // One entry per click, each tagged with the which value that the dialog passed.
        assertEquals(2, pressed.size());
        assertEquals("yes " + DialogInterface.BUTTON_POSITIVE, pressed.get(0));
        assertEquals("no " + DialogInterface.BUTTON_NEGATIVE, pressed.get(1));
    }
}
