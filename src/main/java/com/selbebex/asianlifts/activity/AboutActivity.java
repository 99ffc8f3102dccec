/*
 * Shows the static about layout with its title, and the up arrow inherited from BaseActivity
 * closes the screen.
 */
package com.selbebex.asianlifts.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.R;

/**
 * Plain screen with a short text about the company.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle(getString(R.string.aboutTitle));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // finish() returns to the previous screen, but super still runs and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
