/*
 * Covers the three paged list screens (products, image categories and videos), which load pages
 * from the test web server. The tests call the screens' load-next methods directly, with the
 * current count, as reaching the end of the list would. They check that pages add up to eight
 * items, that a further call after the last page changes nothing, and which message appears when
 * the server is down or the device is offline. Because a screen's request answers later, probe
 * sends one more request through the same client and waits for it, so earlier answers are in
 * before the asserts run.
 */
package com.selbebex.asianlifts.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.selbebex.asianlifts.AppTestBase;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.manager.ServiceManager;
import com.selbebex.asianlifts.modal.ImageUrls;
import com.selbebex.asianlifts.modal.ProductListResponse;
import com.selbebex.asianlifts.utils.AppConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import webapi.WebApiServer;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PagedListsTest extends AppTestBase {
    /**
     * These screens all carry the noResultFound message view. The offline check indexes this array
     * from 0 to 2.
     */
    @SuppressWarnings("unchecked")
    private static final Class<? extends Activity>[] SCREENS = new Class[]{
            ProductListActivity.class, ImageCategoryListActivity.class, VideoGalleryActivity.class};

    @Test
    public void productsLoadPageByPageAndOpenZoom() {
        ProductListActivity products = start(ProductListActivity.class);
        RecyclerView list = products.findViewById(R.id.productRecyclerView);
        waitFor(() -> list.getAdapter() != null);
        // The first page holds six items. Asking from 6 brings the total to eight, which the later
        // checks treat as the end of the list.
        assertEquals(6, list.getAdapter().getItemCount());
        products.loadNextListProduct(6, 6);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        assertLastPageStops(products, list, () -> products.loadNextListProduct(8, 8));

        ImageGalleryTest.clickRow(list, 0, R.id.productLayout);
        Intent zoom = nextStarted();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        ImageUrls urls = (ImageUrls) zoom.getSerializableExtra(AppConstant.FULLSIZE_IMAGE_EXTRA);
        assertEquals(1, urls.getImageList().size());
        assertEquals("blue.png", urls.getImageList().get(0).getImageName());
    }

    @Test
    public void videosLoadPageByPageAndPlayOnlyWithYouTube() {
        VideoGalleryActivity videos = start(VideoGalleryActivity.class);
        RecyclerView list = videos.findViewById(R.id.videoRecyclerView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getItemCount());
        // Row 0 is created and bound by hand so its title, time and thumbnail click can be driven
        // directly. The same row is reused after the list grows.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("Passenger lift tour", ((TextView) row.itemView.findViewById(R.id.videoTitle)).getText().toString());
        assertEquals("04:05", ((TextView) row.itemView.findViewById(R.id.videoTime)).getText().toString());
        videos.loadNextListVideo(6, 6);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        assertLastPageStops(videos, list, () -> videos.loadNextListVideo(8, 8));

        // Without the YouTube package installed, the tap only shows a toast and starts nothing.
        row.itemView.findViewById(R.id.youtube_thumbnail).performClick();
        assertEquals("Try after installation of YouTube App", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        PackageInfo youTube = new PackageInfo();
        youTube.packageName = "com.google.android.youtube";
        // Registering the package with the shadow package manager makes the same tap start a play
        // intent aimed at that package, carrying the video id extra.
        shadowOf(app.getPackageManager()).installPackage(youTube);
        row.itemView.findViewById(R.id.youtube_thumbnail).performClick();
        Intent play = nextStarted();
        assertEquals("com.google.android.youtube", play.getPackage());
        assertEquals("Xk3bQ9wLr2A", play.getStringExtra("video_id"));
    }

    @Test
    public void offlineAndServerDownShowTheirMessages() {
        // With the server stopped, every screen must end on the server-unavailable text. Each is
        // polled because the failure arrives asynchronously.
        server.stop();
        for (Class<? extends Activity> type : SCREENS) {
            TextView message = message(start(type));
            waitFor(() -> app.getString(R.string.server_unavailable).equals(message.getText().toString()));
        }

        goOffline();
        // Offline, the three screens are started together and a single probe waits on the client,
        // after which each must show the offline data message.
        Activity[] screens = {start(SCREENS[0]), start(SCREENS[1]), start(SCREENS[2])};
        probe();
        for (Activity screen : screens) {
            assertEquals(app.getString(R.string.title_of_data_message), message(screen).getText().toString());
        }
    }

    @Test
    public void failedLaterPageKeepsLoadedItemsAndScrollingRetries() {
        ProductListActivity products = start(ProductListActivity.class);
        VideoGalleryActivity videos = start(VideoGalleryActivity.class);
        RecyclerView productList = products.findViewById(R.id.productRecyclerView);
        RecyclerView videoList = videos.findViewById(R.id.videoRecyclerView);
        waitFor(() -> productList.getAdapter() != null && videoList.getAdapter() != null);
        // The server is stopped only after the first pages load, so just the next-page requests
        // fail. The lists must stay visible and the message hidden, keeping the six loaded items.
        server.stop();
        products.loadNextListProduct(6, 6);
        videos.loadNextListVideo(6, 6);
        probe();
        assertEquals(View.VISIBLE, productList.getVisibility());
        assertEquals(View.VISIBLE, videoList.getVisibility());
        assertEquals(View.GONE, message(products).getVisibility());
        assertEquals(View.GONE, message(videos).getVisibility());

        // The server is restarted on the same port. Repeating the load-next calls inside the poll
        // retries until both lists reach eight, showing that a failed page can be fetched again.
        server = WebApiServer.start(8089);
        waitFor(() -> {
            products.loadNextListProduct(6, 6);
            videos.loadNextListVideo(6, 6);
            return productList.getAdapter().getItemCount() == 8 && videoList.getAdapter().getItemCount() == 8;
        });
    }

    /** After the last page a further scroll to the end sends nothing: the list stays as it is. */
    private void assertLastPageStops(Activity screen, RecyclerView list, Runnable scrolledToEnd) {
        // Called with the current count of eight, the load must not change the list. probe makes
        // sure any answer would already have changed the count or the message.
        scrolledToEnd.run();
        probe();
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, message(screen).getVisibility());
    }

    private static TextView message(Activity screen) {
        return screen.findViewById(R.id.noResultFound);
    }

    /** Sends a request through the app's client and waits for its answer, so that one the screen sent before is in too. */
    private void probe() {
        RequestParams params = new RequestParams();
        // Page 3 only serves to make some request through the client; the response is not used.
        params.put("page_no", "3");
        AppTestBase.<ProductListResponse>call(listener -> ServiceManager.getProductList(app, params, listener));
    }
}
