package com.android.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @Class: DeviceManager.java
 * @Purpose State of the device
 */
public class DeviceManager {

    /**
     * Whether the device has no connected network.
     * @param context the context.
     * @return true when there is no active network or it is not connected.
     */
    public static boolean isDeviceOffline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }
}
