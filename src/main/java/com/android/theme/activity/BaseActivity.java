/*
 * Gives every screen the up arrow in its action bar and a shared progress dialog driven by
 * messages on mainCategoryHandler. Subclasses send 101 before a network call and 102 when it
 * answers, so the dialog is created once and then reused. Each subclass decides what the up arrow
 * does in its own onOptionsItemSelected.
 */
package com.android.theme.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.android.theme.R;
import com.android.theme.fragment.BaseFragment;
import com.android.theme.widget.CustomProgressDialog;

/**
 * Base of the app's screens: up arrow in the action bar, hideToolbar(), progress dialog through
 * mainCategoryHandler and showAlert.
 */
public class BaseActivity extends AppCompatActivity {

    private CustomProgressDialog progressDialog;

    /**
     * Message 101 shows the progress dialog and 102 dismisses it.
     */
    @SuppressLint("HandlerLeak")
    protected Handler mainCategoryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog is built lazily on the first 101 and kept in progressDialog, so repeated
            // 101/102 pairs reuse one instance. It is passed false for both cancel flags, so
            // neither Back nor an outside touch closes it and only a 102 does.
            if (msg.what == 101) {
                if (progressDialog == null) {
                    progressDialog = new CustomProgressDialog(BaseActivity.this,
                            getString(R.string.please_wait), getString(R.string.loading), false, false);
                }
                // Skipping show() while the activity is finishing avoids attaching a window to a
                // screen that is going away, and a 101 that arrives while the dialog already shows
                // does nothing.
                if (!progressDialog.isShowing() && !isFinishing()) {
                    progressDialog.show();
                }
            } else if (msg.what == 102 && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Hides the action bar.
     */
    public void hideToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Shows the custom alert dialog, as BaseFragment.showAlert does.
     */
    public static void showAlert(Context context, String title, String message,
                                 String positiveText, DialogInterface.OnClickListener positiveListener,
                                 String negativeText, DialogInterface.OnClickListener negativeListener) {
        BaseFragment.showAlert(context, title, message, positiveText, positiveListener,
                negativeText, negativeListener);
    }
}
