/*
 * Shows a paged list of videos fetched from the server and loads further pages as the user
 * scrolls. Because the YouTube base activity is not an AppCompat activity, an AppCompatDelegate
 * supplies the toolbar and action bar. onCreate requests page one. The scroll listener calls
 * loadNextListVideo, which calls getVideoList for later pages. Each successful response is
 * appended to videoList and handed to the adapter by updateUi. The isService flag allows one
 * request at a time. currentPageNumber only advances after a successful page, so a failed request
 * can be retried by scrolling again.
 */
package com.selbebex.asianlifts.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.framework.utils.DeviceManager;
import com.android.network.listener.ServiceResponseListener;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.adapter.VideoGalleryAdapter;
import com.selbebex.asianlifts.manager.ServiceManager;
import com.selbebex.asianlifts.modal.AsianVideo;
import com.selbebex.asianlifts.modal.VideoListResponse;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class VideoGalleryActivity extends YouTubeBaseActivity implements AppCompatCallback {
    private TextView noResultFound;
    private LinearLayout progressLayout;
    private LinearLayoutManager layoutManager;
    private RecyclerView videoRecyclerView;
    /**
     * True while a request is in flight; it blocks a second request, whether from onCreate or from
     * scrolling.
     */
    private boolean isService = false;
    private int currentPageNumber = 1;
    /**
     * Stays 0 until the first successful response, so scrolling cannot ask for more pages before
     * page one has loaded.
     */
    private int totalPageCount;
    private Toolbar mToolbar;
    /**
     * Read by the response callbacks to decide whether to replace or extend the list. It is
     * written on every getVideoList call, before the in-flight check.
     */
    private boolean isFirstPage = false;
    private VideoGalleryAdapter galleryAdapter;
    private List<AsianVideo> videoList= new ArrayList<>();
    private Context context;
    private AppCompatDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate must be created and given onCreate before setContentView, and every view
        // lookup after it depends on the layout it inflates.
        delegate=AppCompatDelegate.create(this,this);
        delegate.onCreate(savedInstanceState);
        delegate.setContentView(R.layout.activity_video_gallery);

        initializeViews();

        // Runs after initializeViews because mToolbar must already be found. getSupportActionBar
        // only returns a bar once the toolbar has been set.
        delegate.setSupportActionBar(mToolbar);
        delegate.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        delegate.getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_white);
        mToolbar.setTitle(getString(R.string.videoGallery));
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));

        // Must be assigned before getVideoList below, which passes context to the offline check
        // and to the service call.
        context = this;

        layoutManager = new LinearLayoutManager(this);

        videoRecyclerView.setLayoutManager(layoutManager);
        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // The index just past the last visible row. For example, with 10 items, the first
                // visible at 6 and 4 rows on screen, 4 + 6 = 10, which equals the item count, so
                // the end has been reached.
                int lastItem = visibleItemCount + layoutManager.findFirstVisibleItemPosition();
                loadNextListVideo(totalItemCount, lastItem);
            }
        });

        getVideoList(currentPageNumber, true);
    }

    /**
     * Loads the next page of videos once the list is scrolled to its end
     */
    public void loadNextListVideo(int itemCount, int visibleItem) {
        // Acts only when the last row is on screen. Being offline here silently does nothing; it
        // does not show the offline message.
        if (visibleItem == itemCount) {
            if (DeviceManager.isDeviceOffline(this)) {
                return;
            }
            else {
                // Stops once currentPageNumber passes the server's page count. For example, with
                // page_count 3, pages 2 and 3 load, then currentPageNumber becomes 4 and loading
                // ends.
                if (!isService && totalPageCount != 0 && currentPageNumber <= totalPageCount) {
                    getVideoList(currentPageNumber, false);
                }
            }
        }
    }

    private void getVideoList(final int page, final boolean isFirstPage) {

        // Only the first load can reach this branch while offline, because loadNextListVideo
        // returns early when the device is offline.
        if (DeviceManager.isDeviceOffline(context)) {
            videoRecyclerView.setVisibility(View.GONE);
            noResultFound.setVisibility(View.VISIBLE);
            noResultFound.setText(getString(R.string.title_of_data_message));
            return;
        }

        RequestParams requestParams = new RequestParams();
        requestParams.put("page_no", String.valueOf(page));
        this.isFirstPage = isFirstPage;
        if (!isService) {
            isService = true;
            // The spinner is shown only for the first page, so later pages load without covering
            // the list.
            if(isFirstPage)
                progressLayout.setVisibility(View.VISIBLE);
            ServiceManager.getVideoList(context, requestParams, new ServiceResponseListener<VideoListResponse>() {

                @Override
                public void onSuccess(VideoListResponse videoListResponse) {
                    isService = false;
                    progressLayout.setVisibility(View.GONE);

                    // An error flag, null list or empty list all fall to the no-result branch,
                    // including for a later page.
                    if (videoListResponse != null && !videoListResponse.isError() && videoListResponse.getVideoList() !=null && videoListResponse.getVideoList().size() > 0) {

                        noResultFound.setVisibility(View.GONE);
                        videoRecyclerView.setVisibility(View.VISIBLE);
                        // A fresh first page discards the old adapter and rows, so updateUi builds
                        // a new adapter instead of appending.
                        if (VideoGalleryActivity.this.isFirstPage) {
                            galleryAdapter = null;
                            videoList.clear();
                        }
                        videoList.addAll(videoListResponse.getVideoList());
                        // The page count is refreshed from every response, so the stop condition
                        // in loadNextListVideo follows the latest value from the server.
                        totalPageCount = videoListResponse.getPage_count();
                        updateUi();
                    }
                    else {

                        noResultFound.setVisibility(View.VISIBLE);
                        videoRecyclerView.setVisibility(View.GONE);
                        noResultFound.setText(getString(R.string.no_product_found));
                    }
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    // Clearing the flag lets a later scroll retry the same page, because
                    // currentPageNumber was not advanced. A failed later page keeps the loaded
                    // videos on screen.
                    isService = false;
                    progressLayout.setVisibility(View.GONE);
                    if (VideoGalleryActivity.this.isFirstPage) {
                        videoRecyclerView.setVisibility(View.GONE);
                        noResultFound.setVisibility(View.VISIBLE);
                        noResultFound.setText(getString(R.string.server_unavailable));
                    }
                }
            });
        }
    }

    private void updateUi() {
        // The adapter is created on the first page, and whenever onSuccess has set it to null.
        // Later pages reuse it and notify it, because the same videoList object has grown.
        if (galleryAdapter == null) {
            galleryAdapter = new VideoGalleryAdapter(this, videoList);
            videoRecyclerView.setAdapter(galleryAdapter);
        }
        else {
            galleryAdapter.setVideoList(videoList);
            galleryAdapter.notifyDataSetChanged();
        }
        // Advances only here, after data was added, so the next scroll asks for the following
        // page.
        currentPageNumber ++;
    }

    private void initializeViews() {
        mToolbar = findViewById(R.id.toolbar);
        videoRecyclerView = findViewById(R.id.videoRecyclerView);
        noResultFound = findViewById(R.id.noResultFound);
        // The progress overlay is the view with id body.
        progressLayout = findViewById(R.id.body);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home, the toolbar's up arrow, closes the screen.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {

    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {

    }

    @Nullable
    @Override
    public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
        // Returning null leaves the action mode to the delegate's default handling. The two
        // callbacks above need no work.
        return null;
    }
}
