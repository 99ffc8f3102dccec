/*
 * Shows modern lift images in one horizontally scrolling list, filled by a LiftAdapter built from
 * this activity alone, with no request and no extras. The action-bar Up button closes the screen.
 */
package com.selbebex.asianlifts.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.adapter.LiftAdapter;

/**
 * Shows a scrolling row of modern lift images.
 */
public class ModernActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modern);
        setTitle(getString(R.string.modernTitle));
        RecyclerView liftRecyclerView = findViewById(R.id.liftRecyclerView);
        // Horizontal and not reversed, so the first item sits at the start edge and the list
        // scrolls sideways.
        liftRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        liftRecyclerView.setAdapter(new LiftAdapter(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
