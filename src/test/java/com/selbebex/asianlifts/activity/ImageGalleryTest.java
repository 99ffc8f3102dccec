/*
 * Walks the image browsing flow end to end. The category list hands a category id and name to the
 * gallery, the gallery grid hands the whole image list and the tapped position to the zoom pager,
 * and the pager's previous and next buttons move between images. The helpers wait for adapters
 * that are set once data arrives, bind rows by hand and flush the pager's scroll. PagedListsTest
 * also uses clickRow. A separate test checks that an unknown category ends in the no-image
 * message.
 */
package com.selbebex.asianlifts.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selbebex.asianlifts.AppTestBase;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.modal.ImageUrls;
import com.selbebex.asianlifts.utils.AppConstant;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ImageGalleryTest extends AppTestBase {

    @Test
    public void categoryOpensGalleryAndImageOpensPager() {
        // loaded waits until the screen has set an adapter, since the list is filled from an
        // answer that arrives later.
        RecyclerView categories = loaded(start(ImageCategoryListActivity.class), R.id.categoryRecyclerView);
        assertEquals(3, categories.getAdapter().getItemCount());
        clickRow(categories, 1, R.id.categoryLayout);
        Intent gallery = nextStarted();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // Row 1 is the second category, whose id is expected to be "2" and whose name becomes the
        // gallery title checked below.
        assertEquals("2", gallery.getStringExtra(AppConstant.GALLERY_CATEGORY_EXTRA));
        assertEquals("Home lifts", gallery.getStringExtra(AppConstant.GALLERY_CATEGORY_NAME_EXTRA));

        ImageGalleryActivity images = start(ImageGalleryActivity.class, gallery);
        RecyclerView grid = loaded(images, R.id.galleryRecyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Home lifts", images.getTitle().toString());
        clickRow(grid, 0, R.id.imageLayout);
        Intent zoom = nextStarted();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        // The zoom screen gets the gallery's full list of two images, not just the tapped one, so
        // it can page through them.
        assertEquals(2, ((ImageUrls) zoom.getSerializableExtra(AppConstant.FULLSIZE_IMAGE_EXTRA)).getImageList().size());
        assertEquals(0, zoom.getIntExtra(AppConstant.FULLSIZE_IMAGE_POSITION, -1));

        ZoomImageActivity pager = start(ZoomImageActivity.class, zoom);
        ViewPager viewPager = pager.findViewById(R.id.CarDetailsViewpager);
        View prev = pager.findViewById(R.id.prev_button);
        View next = pager.findViewById(R.id.next_button);
        // With two images, position 0 hides prev and shows next. One next tap moves the pager to
        // 1, the last item, and the visibilities swap. A prev tap brings them back.
        assertEquals(0, viewPager.getCurrentItem());
        assertEquals(View.INVISIBLE, prev.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
        click(pager, R.id.next_button);
        // Without settle the page change may still be scrolling when the asserts run, and
        // getCurrentItem would report the old page.
        settle(viewPager);
        assertEquals(1, viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, prev.getVisibility());
        assertEquals(View.INVISIBLE, next.getVisibility());
        click(pager, R.id.prev_button);
        settle(viewPager);
        assertEquals(0, viewPager.getCurrentItem());
        assertEquals(View.INVISIBLE, prev.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        // Opened straight on the last image.
        ZoomImageActivity last = start(ZoomImageActivity.class, zoom.putExtra(AppConstant.FULLSIZE_IMAGE_POSITION, 1));
        // Reusing the same intent with position 1 checks that button state is set from the
        // starting position, not only after a tap.
        assertEquals(View.VISIBLE, last.findViewById(R.id.prev_button).getVisibility());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.next_button).getVisibility());
    }

    @Test
    public void unknownCategoryShowsNoImages() {
        Intent intent = new Intent(app, ImageGalleryActivity.class).putExtra(AppConstant.GALLERY_CATEGORY_EXTRA, "99");
        TextView message = start(ImageGalleryActivity.class, intent).findViewById(R.id.noResultFound);
        // The message is shown only after the gallery's request for category 99 returns, so the
        // test polls instead of checking at once.
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_image_found), message.getText().toString());
    }

    /** Lets the pager's scroll run to its end, as drawing frames would. */
    private static void settle(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll advances the pager's scroller the way a drawn frame would, once the looper
        // has let the scroll's time pass.
        pager.computeScroll();
    }

    private static RecyclerView loaded(android.app.Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Callers may read the item count only after this returns, since before that the adapter
        // can still be null.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Binds the row at that position, as the list would, and clicks its view. */
    @SuppressWarnings("unchecked")
    static void clickRow(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The click relies on whatever listener the adapter's bind step attaches, so binding must
        // come before performClick.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(row, position);
        row.itemView.findViewById(id).performClick();
    }
}
