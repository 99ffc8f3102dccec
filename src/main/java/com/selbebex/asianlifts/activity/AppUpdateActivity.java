package com.selbebex.asianlifts.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.framework.utils.Utils;
import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.utils.AppUtils;

/**
 * Tells the user that a new version is out. Update opens this app's store page; Cancel goes on
 * to the app when the update is optional and closes the app when it is required.
 */
public class AppUpdateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * update_status 1: a newer version is out, updating is optional.
     */
    private static final int UPDATE_OPTIONAL = 1;
    /**
     * update_status 2: this version is no longer supported, updating is forced.
     */
    private static final int UPDATE_FORCED = 2;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);
        hideToolbar();
        context = this;
        findViewById(R.id.updateButton).setOnClickListener(this);
        findViewById(R.id.cancelButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.updateButton) {
            openStorePage();
        } else if (getUpdateStatus() == UPDATE_FORCED) {
            finishAffinity();
        } else {
            // Same choice as the splash screen makes when no update is needed.
            if (AppUtils.isAuthenticatedUserInfo(getApplication())) {
                startActivity(new Intent(context, HomeActivity.class));
            } else {
                startActivity(new Intent(context, LoginActivity.class));
            }
            finish();
        }
    }

    /**
     * Returns the stored update status, or UPDATE_OPTIONAL when no app info is stored.
     */
    private int getUpdateStatus() {
        if (AppUtils.isAvailableAppInfo(getApplication())) {
            return AppUtils.getAppInfo(getApplication()).getUpdateStatus();
        }
        return UPDATE_OPTIONAL;
    }

    private void openStorePage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Utils.displayToast(context, getString(com.android.framework.R.string.app_not_available), Toast.LENGTH_SHORT);
        }
    }
}
