/*
 * Fetches the image list of one gallery category from the web service and shows it in a two-column
 * grid, or a message in place of the grid. onCreate binds the views, reads the category id and
 * title from the intent extras, sets the grid layout and then starts the request. The isService
 * flag, shared with the request callbacks, stops a second request from starting while one is out;
 * each callback clears it and hides the progress that was shown before the call.
 */
package com.selbebex.asianlifts.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.framework.utils.DeviceManager;
import com.android.network.listener.ServiceResponseListener;
import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.adapter.ImageGalleryAdapter;
import com.selbebex.asianlifts.manager.ServiceManager;
import com.selbebex.asianlifts.modal.ImageGalleryResponse;
import com.selbebex.asianlifts.utils.AppConstant;
import com.loopj.android.http.RequestParams;

/**
 * Two-column grid of the images of the category named in the extras.
 */
public class ImageGalleryActivity extends BaseActivity {
    private RecyclerView galleryRecyclerView;
    private TextView noResultFound;
    private Context context;
    /**
     * True from the moment a request is sent until either callback runs.
     */
    private boolean isService = false;
    private String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        initializeViews();
        context = this;
        // Must run before getImageList, which sends categoryId as category_id; with no extras,
        // categoryId stays null and the title is left unchanged.
        getBundle();
        galleryRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        getImageList();
    }

    private void initializeViews() {
        galleryRecyclerView = findViewById(R.id.galleryRecyclerView);
        noResultFound = findViewById(R.id.noResultFound);
    }

    /**
     * The category id comes as a String (see CategoryAdapter); the name becomes the title.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryId = bundle.getString(AppConstant.GALLERY_CATEGORY_EXTRA);
            setTitle(bundle.getString(AppConstant.GALLERY_CATEGORY_NAME_EXTRA));
        }
    }

    /**
     * Hides the grid and shows the given string resource in its place; used for offline, empty and
     * failed replies alike.
     */
    private void showMessage(int messageId) {
        galleryRecyclerView.setVisibility(View.GONE);
        noResultFound.setVisibility(View.VISIBLE);
        noResultFound.setText(getString(messageId));
    }

    private void getImageList() {
        // Offline returns before the flag is set, so no progress is shown and a later call can
        // still send a request.
        if (DeviceManager.isDeviceOffline(context)) {
            showMessage(R.string.title_of_data_message);
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("category_id", categoryId);
        // A call made while a request is out is dropped, not queued.
        if (!isService) {
            isService = true;
            mainCategoryHandler.sendEmptyMessage(101); //show progress
            ServiceManager.getImageList(context, requestParams, new ServiceResponseListener<ImageGalleryResponse>() {
                @Override
                public void onSuccess(ImageGalleryResponse imageGalleryResponse) {
                    isService = false;
                    mainCategoryHandler.sendEmptyMessage(102); //hide progress
                    // Only a reply with no error flag and at least one image fills the grid; a
                    // null reply, an error reply, a null list or an empty list all show the
                    // no-image message.
                    if (imageGalleryResponse != null && !imageGalleryResponse.isError() && imageGalleryResponse.getImageList() != null
                            && imageGalleryResponse.getImageList().size() > 0) {
                        noResultFound.setVisibility(View.GONE);
                        galleryRecyclerView.setVisibility(View.VISIBLE);
                        // A new adapter is built for each reply; ImageGalleryActivity.this is
                        // needed because inside the listener this is the listener itself.
                        galleryRecyclerView.setAdapter(new ImageGalleryAdapter(ImageGalleryActivity.this, imageGalleryResponse.getImageList()));
                    } else {
                        showMessage(R.string.no_image_found);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String errMsg) {
                    isService = false;
                    mainCategoryHandler.sendEmptyMessage(102); //hide progress
                    showMessage(R.string.server_unavailable);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar Up button closes the screen; any item still goes on to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
