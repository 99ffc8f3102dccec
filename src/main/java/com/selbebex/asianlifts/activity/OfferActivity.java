/*
 * Shows the offer banner. It joins the base image URL and the offer banner path from the stored
 * app info, and loads the result into one ImageView with ImageLoader. The slider-click and
 * page-change callbacks that the class implements are all empty, so they add no behaviour. The
 * home button closes the screen.
 */
package com.selbebex.asianlifts.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;

import com.android.framework.utils.Utils;
import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.manager.ImageLoader;
import com.selbebex.asianlifts.utils.AppUtils;
import com.selbebex.asianlifts.widgets.slider.SliderTypes.BaseSliderView;
import com.selbebex.asianlifts.widgets.slider.Tricks.ViewPagerEx;

public class OfferActivity extends BaseActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    private Context context;
    private ImageLoader imageLoader;
    private ImageView offerImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        setTitle(getString(R.string.offerTitle));
        context = this;
        offerImageView= findViewById(R.id.offerImageView);
        imageLoader=new ImageLoader(context,R.drawable.loading_image,R.drawable.no_image);
        // When no app info is stored, nothing is loaded and the ImageView keeps what the layout
        // gives it.
        if (AppUtils.isAvailableAppInfo(getApplication())) {
            String imageURL = Utils.getBaseImageUrl(context) + AppUtils.getAppInfo(getApplication()).getOfferBanner();
            if (imageURL != null && !TextUtils.isEmpty(imageURL)) {
                imageLoader.displayImage(imageURL, offerImageView);
            } else {
                offerImageView.setImageResource(R.drawable.no_image);
            }
        }
    }

    /**
     * Only calls the superclass; there is nothing of its own to release.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This and the page and slider callbacks below do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }
}
