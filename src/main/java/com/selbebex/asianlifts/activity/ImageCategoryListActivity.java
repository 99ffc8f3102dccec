/*
 * Loads the gallery categories from the server and shows them in a two-column grid through
 * CategoryAdapter, or shows a message in noResultFound instead. getCategoryList checks the
 * network, guards against a second request with isService, and shows the progress dialog through
 * BaseActivity's handler until either callback hides it again.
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
import com.selbebex.asianlifts.adapter.CategoryAdapter;
import com.selbebex.asianlifts.manager.ServiceManager;
import com.selbebex.asianlifts.modal.CategoryResponse;
import com.loopj.android.http.RequestParams;

/**
 * Two-column grid of image gallery categories; a tap opens that category's images.
 */
public class ImageCategoryListActivity extends BaseActivity {
    private RecyclerView categoryRecyclerView;
    private TextView noResultFound;
    private Context context;
    /**
     * True while a category request is outstanding. Both callbacks reset it before doing anything
     * else, so a later call can request again.
     */
    private boolean isService = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_category);
        setTitle(getString(R.string.galleryTitle));
        initializeViews();
        context = this;
        categoryRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        getCategoryList();
    }

    private void initializeViews() {
        categoryRecyclerView = findViewById(R.id.categoryRecyclerView);
        noResultFound = findViewById(R.id.noResultFound);
    }

    /**
     * Hides the grid so only the message is visible; it is used for offline, empty and failed
     * results.
     */
    private void showMessage(int messageId) {
        categoryRecyclerView.setVisibility(View.GONE);
        noResultFound.setVisibility(View.VISIBLE);
        noResultFound.setText(getString(messageId));
    }

    private void getCategoryList() {
        // When offline there is no request and no progress dialog, only the no-data message.
        if (DeviceManager.isDeviceOffline(context)) {
            showMessage(R.string.title_of_data_message);
            return;
        }
        if (!isService) {
            isService = true;
            // 101 shows and 102 hides BaseActivity's progress dialog, and each callback sends 102,
            // so whichever answer arrives closes the dialog.
            mainCategoryHandler.sendEmptyMessage(101); //show progress
            ServiceManager.getCategoryList(context, new RequestParams(), new ServiceResponseListener<CategoryResponse>() {
                @Override
                public void onSuccess(CategoryResponse categoryResponse) {
                    isService = false;
                    mainCategoryHandler.sendEmptyMessage(102); //hide progress
                    // The grid is shown only for a non-null, non-error answer with at least one
                    // category. A null list, an empty list or an error flag all fall through to
                    // no_category_found.
                    if (categoryResponse != null && !categoryResponse.isError() && categoryResponse.getCategoryList() != null
                            && categoryResponse.getCategoryList().size() > 0) {
                        noResultFound.setVisibility(View.GONE);
                        categoryRecyclerView.setVisibility(View.VISIBLE);
                        categoryRecyclerView.setAdapter(new CategoryAdapter(ImageCategoryListActivity.this, categoryResponse.getCategoryList()));
                    } else {
                        showMessage(R.string.no_category_found);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String errMsg) {
                    isService = false;
                    mainCategoryHandler.sendEmptyMessage(102); //hide progress
                    // A failed request shows server_unavailable whatever the error says, since
                    // errMsg is not used.
                    showMessage(R.string.server_unavailable);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
