/*
 * Shows one service category, chosen by a string extra. onCreate finds the views, then getBundle
 * reads AMC_CATEGORY_EXTRA into categoryType. A switch over the six category constants then fills
 * in the title, heading, description and placeholder image. Tapping the image opens
 * ZoomImageActivity1 with a drawable id extra, and every category passes the same banner. A
 * missing or unknown category leaves the views at their layout defaults and makes the image tap do
 * nothing. The home action finishes the screen.
 */
package com.selbebex.asianlifts.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.utils.AppConstant;

public class AmcCategoryActivity extends BaseActivity  {

    /**
     * The category key from the launching intent, or null when the extra is absent.
     */
    private String categoryType;
    private ImageView categoryImageView;
    private TextView titleTextView, descTextView;
    /**
     * Kept for the click listener, where this would refer to the anonymous listener instead of the
     * activity.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amc_category);

        // The views must be found before the switch below writes to them. context is set before
        // any click can arrive, because clicks only come after onCreate.
        initializeViews();
        context = this;
        getBundle();
        // A switch on a null String throws NullPointerException, so this guard is needed.
        if (categoryType != null){
            // Each case sets the action bar title and the heading to the same string and shows
            // no_image. A value matching none of the cases changes nothing.
            switch (categoryType){
                case AppConstant.EXPRESS_SYSTEM:
                    setTitle(getString(R.string.expressSystem));
                    titleTextView.setText(getString(R.string.expressSystem));
                    descTextView.setText(getString(R.string.expressSystemDesc));
                    categoryImageView.setImageResource(R.drawable.no_image);
                    break;
                case AppConstant.RUNNER_SYSTEM:
                    setTitle(getString(R.string.runnerSystem));
                    titleTextView.setText(getString(R.string.runnerSystem));
                    descTextView.setText(getString(R.string.runnerSystemDesc));
                    categoryImageView.setImageResource(R.drawable.no_image);
                    break;
                case AppConstant.CUSTOMER_FEEDBACK:
                    setTitle(getString(R.string.customerFeedback));
                    titleTextView.setText(getString(R.string.customerFeedback));
                    descTextView.setText(getString(R.string.customerFeedbackDesc));
                    categoryImageView.setImageResource(R.drawable.no_image);
                    break;
                case AppConstant.SAFETY_MANAGEMENT:
                    setTitle(getString(R.string.safetyManagement));
                    titleTextView.setText(getString(R.string.safetyManagement));
                    descTextView.setText(getString(R.string.safetyManagementDesc));
                    categoryImageView.setImageResource(R.drawable.no_image);
                    break;
                case AppConstant.SYSTEMIZED_SERVICE:
                    setTitle(getString(R.string.systemizedService));
                    titleTextView.setText(getString(R.string.systemizedService));
                    descTextView.setText(getString(R.string.systemizedServiceDesc));
                    categoryImageView.setImageResource(R.drawable.no_image);
                    break;
                case AppConstant.SMS_ALERT:
                    setTitle(getString(R.string.smsAlert));
                    titleTextView.setText(getString(R.string.smsAlert));
                    descTextView.setText(getString(R.string.smsAlertDesc));
                    categoryImageView.setImageResource(R.drawable.no_image);
                    break;

            }
        }

        // The listener reads categoryType at tap time, so it uses whatever getBundle stored.
        categoryImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryType != null){
                    switch (categoryType){
                        case AppConstant.EXPRESS_SYSTEM:
                            // The extra carries an int drawable resource id, not image data.
                            startActivity(new Intent(context, ZoomImageActivity1.class).
                                    putExtra(AppConstant.ZOOM_IMAGE_RESOURCE, R.drawable.about_banner));
                            break;
                        case AppConstant.RUNNER_SYSTEM:
                            startActivity(new Intent(context, ZoomImageActivity1.class).
                                    putExtra(AppConstant.ZOOM_IMAGE_RESOURCE, R.drawable.about_banner));
                            break;
                        case AppConstant.CUSTOMER_FEEDBACK:
                            startActivity(new Intent(context, ZoomImageActivity1.class).
                                    putExtra(AppConstant.ZOOM_IMAGE_RESOURCE, R.drawable.about_banner));
                            break;
                        case AppConstant.SAFETY_MANAGEMENT:
                            startActivity(new Intent(context, ZoomImageActivity1.class).
                                    putExtra(AppConstant.ZOOM_IMAGE_RESOURCE, R.drawable.about_banner));
                            break;
                        case AppConstant.SYSTEMIZED_SERVICE:
                            startActivity(new Intent(context, ZoomImageActivity1.class).
                                    putExtra(AppConstant.ZOOM_IMAGE_RESOURCE, R.drawable.about_banner));
                            break;
                        case AppConstant.SMS_ALERT:
                            startActivity(new Intent(context, ZoomImageActivity1.class).
                                    putExtra(AppConstant.ZOOM_IMAGE_RESOURCE, R.drawable.about_banner));
                            break;

                    }
                }
            }
        });
    }

    private void initializeViews() {
        categoryImageView = findViewById(R.id.amcCategoryImage);
        titleTextView = findViewById(R.id.categoryTitle);
        descTextView = findViewById(R.id.categoryDesc);

    }

    /**
     * categoryType stays null when the intent has no extras or no category key. Bundle.getString
     * also returns null if the key holds a non-string value.
     */
    private void getBundle(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            if (bundle.containsKey(AppConstant.AMC_CATEGORY_EXTRA)){
                categoryType = bundle.getString(AppConstant.AMC_CATEGORY_EXTRA);
            }
        }
    }

    /**
     * The home arrow finishes the screen, and the item is still passed to the superclass, whose
     * result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
