package com.selbebex.asianlifts;

import android.app.Application;

import com.android.framework.utils.Utils;

/**
 * The application: loads the shipped API settings once at start, so that every screen and the
 * service started on its own find them.
 */
public class AsianLiftsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.loadResponse(this);
    }
}
