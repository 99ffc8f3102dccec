/*
 * Shows the AMC menu and turns a tap on any of its six category views into a start of
 * AmcCategoryActivity, passing the tapped view's category key as AMC_CATEGORY_EXTRA. The key
 * travels on the view's tag, so one onClick serves all six views.
 */
package com.selbebex.asianlifts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.utils.AppConstant;

/**
 * Lists the six AMC categories; each opens AmcCategoryActivity with its key.
 */
public class AmcActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amc);
        setTitle(getString(R.string.amcTitle));
        initializeViews();
    }

    /**
     * Each category view carries its AppConstant key as its tag.
     */
    private void initializeViews() {
        // views and categories are parallel arrays in which index i pairs a view with its key, for
        // example smsAlertView at 4 gets SMS_ALERT, so both arrays must keep the same length and
        // order.
        int[] views = {R.id.systemizedServiceView, R.id.safetyManagementView, R.id.expressSystemView,
                R.id.runnerSystemView, R.id.smsAlertView, R.id.customerFeedbackView};
        String[] categories = {AppConstant.SYSTEMIZED_SERVICE, AppConstant.SAFETY_MANAGEMENT, AppConstant.EXPRESS_SYSTEM,
                AppConstant.RUNNER_SYSTEM, AppConstant.SMS_ALERT, AppConstant.CUSTOMER_FEEDBACK};
        for (int i = 0; i < views.length; i++) {
            View view = findViewById(views[i]);
            view.setTag(categories[i]);
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The cast relies on initializeViews having set a String tag on every view registered with
        // this listener.
        startActivity(new Intent(this, AmcCategoryActivity.class).putExtra(AppConstant.AMC_CATEGORY_EXTRA, (String) view.getTag()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
