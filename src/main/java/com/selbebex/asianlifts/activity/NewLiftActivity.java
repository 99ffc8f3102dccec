/*
 * Shows the new-lift banner. It builds the image URL from the base image URL plus the banner path
 * in the stored app info, and loads it with ImageLoader. Tapping gaintImageView opens
 * ZoomImageActivity1 for a bundled drawable. The home button closes the screen.
 */
package com.selbebex.asianlifts.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.android.framework.utils.Utils;
import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.manager.ImageLoader;
import com.selbebex.asianlifts.utils.AppConstant;
import com.selbebex.asianlifts.utils.AppUtils;

public class NewLiftActivity extends BaseActivity {
    private Context context;
    private ImageLoader imageLoader;
    private ImageView liftImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newlifts);
        setTitle(getString(R.string.newLiftTitle));
        context = this;
        liftImageView= findViewById(R.id.liftImageView);
        imageLoader=new ImageLoader(context,R.drawable.loading_image,R.drawable.no_image);
        // When no app info is stored, nothing is loaded and the image view keeps what the layout
        // gives it.
        if (AppUtils.isAvailableAppInfo(getApplication())) {
            String imageURL = Utils.getBaseImageUrl(context) + AppUtils.getAppInfo(getApplication()).getNewLiftBanner();
            if (imageURL != null && !TextUtils.isEmpty(imageURL)) {
                imageLoader.displayImage(imageURL, liftImageView);
            } else {
                liftImageView.setImageResource(R.drawable.no_image);
            }
        }
        findViewById(R.id.gaintImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a drawable resource id, not a URL, under ZOOM_IMAGE_RESOURCE for the zoom
                // screen to show.
                startActivity(new Intent(context, ZoomImageActivity1.class).putExtra(AppConstant.ZOOM_IMAGE_RESOURCE, R.drawable.gain_tech));

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
