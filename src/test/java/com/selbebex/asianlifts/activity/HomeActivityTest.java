/*
 * Tests the home screen's tile grid, side drawer and call action. TILES lists, in grid order, the
 * screen each tile starts for a guest. After logging in, the ninth tile starts SupportActivity2
 * instead of SupportActivity3. The drawer has four entries for a logged-in user and two for a
 * guest; clicks open account, service history, log out or log in. The call action asks for
 * CALL_PHONE first and dials the contact number once it is granted.
 */
package com.selbebex.asianlifts.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.selbebex.asianlifts.AppTestBase;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.adapter.HomeAdapter;
import com.selbebex.asianlifts.utils.AppUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTestBase {

    /**
     * Order must match the adapter's positions, because tile i is expected to start TILES[i].
     */
    private static final Class<?>[] TILES = {NewLiftActivity.class, AboutActivity.class, AmcActivity.class,
            ContactActivity.class, ModernActivity.class, ImageCategoryListActivity.class, OfferActivity.class,
            ProductListActivity.class, SupportActivity3.class, VideoGalleryActivity.class, EnquiryActivity.class};

    @Test
    public void tilesOpenTheirScreens() {
        RecyclerView grid = start(HomeActivity.class).findViewById(R.id.homeRecyclerView);
        assertEquals(TILES.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < TILES.length; i++) {
            tile(grid, i).performClick();
            assertEquals(TILES[i].getName(), started());
        }
        logIn("anita@example.com", "anita123");
        // Index 8 is the SupportActivity3 tile, whose target changes once a user is stored.
        tile(grid, 8).performClick();
        assertEquals(SupportActivity2.class.getName(), started());
    }

    @Test
    public void userDrawerOpensAccountAndHistoryAndLogsOut() {
        logIn("anita@example.com", "anita123");
        HomeActivity home = start(HomeActivity.class);
        ListView drawer = home.findViewById(R.id.navigationListView);
        assertEquals(4, drawer.getAdapter().getCount());
        // performItemClick with a null view runs the list's item click listener for that position.
        drawer.performItemClick(null, 1, 0);
        assertEquals(MyAccountActivity.class.getName(), started());
        drawer.performItemClick(null, 2, 0);
        assertEquals(ServiceHistoryActivity.class.getName(), started());
        drawer.performItemClick(null, 3, 0);
        // Log out clears the stored user before going back to login and finishing home.
        assertNull(AppUtils.getUserInfo(app));
        assertEquals(LoginActivity.class.getName(), started());
        assertTrue(home.isFinishing());
    }

    @Test
    public void guestDrawerLogsIn() {
        ListView drawer = start(HomeActivity.class).findViewById(R.id.navigationListView);
        assertEquals(2, drawer.getAdapter().getCount());
        drawer.performItemClick(null, 1, 0);
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void callActionAsksPermissionThenPhones() {
        HomeActivity home = start(HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_call);
        // Without the permission, the request shows up as a started permission activity, not a
        // call.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(home).clickMenuItem(R.id.action_call);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + home.getString(R.string.asianContactNo), call.getDataString());
    }

    /**
     * Consumes the next started intent, so each call checks a new start.
     */
    private String started() {
        return nextStarted().getComponent().getClassName();
    }

    /**
     * Creates and binds a fresh holder for the position rather than reading the grid's children,
     * and returns the view that takes the click.
     */
    private static View tile(RecyclerView grid, int position) {
        HomeAdapter adapter = (HomeAdapter) grid.getAdapter();
        HomeAdapter.HomeViewHolder holder = adapter.onCreateViewHolder(grid, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.homesevicelayout);
    }
}
