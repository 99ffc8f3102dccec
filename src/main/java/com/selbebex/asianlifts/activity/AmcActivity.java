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

    private void initializeViews() {
        findViewById(R.id.systemizedServiceView).setOnClickListener(this);
        findViewById(R.id.safetyManagementView).setOnClickListener(this);
        findViewById(R.id.expressSystemView).setOnClickListener(this);
        findViewById(R.id.runnerSystemView).setOnClickListener(this);
        findViewById(R.id.smsAlertView).setOnClickListener(this);
        findViewById(R.id.customerFeedbackView).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String category = null;
        switch (view.getId()) {
            case R.id.systemizedServiceView:
                category = AppConstant.SYSTEMIZED_SERVICE;
                break;
            case R.id.safetyManagementView:
                category = AppConstant.SAFETY_MANAGEMENT;
                break;
            case R.id.expressSystemView:
                category = AppConstant.EXPRESS_SYSTEM;
                break;
            case R.id.runnerSystemView:
                category = AppConstant.RUNNER_SYSTEM;
                break;
            case R.id.smsAlertView:
                category = AppConstant.SMS_ALERT;
                break;
            case R.id.customerFeedbackView:
                category = AppConstant.CUSTOMER_FEEDBACK;
                break;
        }
        startActivity(new Intent(this, AmcCategoryActivity.class).putExtra(AppConstant.AMC_CATEGORY_EXTRA, category));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
