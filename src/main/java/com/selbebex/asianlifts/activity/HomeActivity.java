/*
 * Sets up the home screen: a two-column grid fed by HomeAdapter and a drawer list fed by
 * NavigationAdapter. A drawer tap closes the drawer, then maps the row to a screen by comparing
 * its title text with entries of the signed-in and guest string arrays. The up arrow toggles the
 * drawer. The call action asks for CALL_PHONE when needed and places the call once it is granted,
 * either at once or in onRequestPermissionsResult.
 */
package com.selbebex.asianlifts.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.adapter.HomeAdapter;
import com.selbebex.asianlifts.adapter.NavigationAdapter;
import com.selbebex.asianlifts.utils.AppUtils;

/**
 * Home grid of service tiles with a drawer for the account rows. The up arrow opens the drawer
 * and the bar's call action phones the company.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Request code that ties the CALL_PHONE request to its answer in onRequestPermissionsResult.
     */
    private static final int CALL_REQUEST_PERMISSION = 601;
    private DrawerLayout drawerLayout;
    private RecyclerView homeRecyclerView;
    private ListView navigationListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initializeViews();
        homeRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        homeRecyclerView.setAdapter(new HomeAdapter(this));
        navigationListView.setAdapter(new NavigationAdapter(this));
        navigationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closing the drawer before acting means it is already shut when a new screen
                // starts or this one finishes.
                drawerLayout.closeDrawers();
                onNavigationItemClicked(position);
            }
        });
    }

    private void initializeViews() {
        drawerLayout = findViewById(R.id.drawerLayout);
        homeRecyclerView = findViewById(R.id.homeRecyclerView);
        navigationListView = findViewById(R.id.navigationListView);
    }

    /**
     * Acts on the row's title, read from the array NavigationAdapter shows. "Home" only closes
     * the drawer.
     */
    private void onNavigationItemClicked(int position) {
        String[] userItems = getResources().getStringArray(R.array.nav_drawer_items);
        String[] guestItems = getResources().getStringArray(R.array.nav_drawer_items1);
        // The sign-in state picks which array the position indexes, and only the title text
        // decides the branch. For example, a signed-in tap on row 2 gives userItems[2] and opens
        // ServiceHistoryActivity.
        String title = AppUtils.isAuthenticatedUserInfo(getApplication()) ? userItems[position] : guestItems[position];
        if (title.equals(userItems[1])) {
            startActivity(new Intent(this, MyAccountActivity.class));
        } else if (title.equals(userItems[2])) {
            startActivity(new Intent(this, ServiceHistoryActivity.class));
        } else if (title.equals(userItems[3])) {
            // Logging out clears the stored details first, then starts LoginActivity in a fresh
            // task with the back stack cleared, so Back cannot return to this screen.
            AppUtils.setLogoutDeatails(getApplication());
            startActivity(new Intent(this, LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        } else if (title.equals(guestItems[1])) {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true here keeps the up arrow from being handled as navigation further up. An
        // open drawer is closed and a closed one is opened.
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawers();
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
            return true;
        } else if (item.getItemId() == R.id.action_call) {
            // ContactAsianLift skips the call without CALL_PHONE, so ask for it first.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                AppUtils.ContactAsianLift(this);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_REQUEST_PERMISSION);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant array is empty when the permission request is interrupted, so its length is
        // checked before the first result is read.
        if (requestCode == CALL_REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AppUtils.ContactAsianLift(this);
        }
    }
}
