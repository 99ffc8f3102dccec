package com.selbebex.asianlifts.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selbebex.asianlifts.service.AppInfoUpdateService;

/**
 * This class extends BroadcastReceiver class, it is used for receiving app info alarm message.
 */
public class AlarmManagerReceiver extends BroadcastReceiver {

    /**
     * Override method of BroadcastReceiver class, which is called receiving app info alarm periodically.
     * @param context The context.
     * @param intent The Intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs on each firing of the daily alarm set by AppUtils.setAppInfoAlarmManager. The
        // request itself is made by AppInfoUpdateService, not in this receiver.
        context.startService(new Intent(context, AppInfoUpdateService.class));
    }
}
