/*
 * Shows one drawable resource, whose id comes from the intent, in a touch-zoomable image view
 * fitted to the screen.
 */
package com.selbebex.asianlifts.activity;

import android.os.Bundle;

import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.utils.AppConstant;
import com.selbebex.asianlifts.widgets.ImageZoom.ImageViewTouch;
import com.selbebex.asianlifts.widgets.ImageZoom.ImageViewTouchBase;

public class ZoomImageActivity1 extends BaseActivity{
    private ImageViewTouch customImageVIew;
    int resourceId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image1);
        hideToolbar();
        customImageVIew = findViewById(R.id.ZoomImageView);
        // Set before the image is assigned in getBundle, so the first display is already fitted to
        // the screen.
        customImageVIew.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        getBundle();

    }

    private void getBundle() {
        Bundle extras=getIntent().getExtras();
        // Without the extra, the view stays empty.
        if(extras!=null && extras.containsKey(AppConstant.ZOOM_IMAGE_RESOURCE)){
            customImageVIew.setImageResource(extras.getInt(AppConstant.ZOOM_IMAGE_RESOURCE));
        }
    }
}
