package com.selbebex.asianlifts.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selbebex.asianlifts.utils.AppUtils;

/**
 * This class extends BroadcastReceiver class, it is used for receiving boot complete message.
 */
public class BootCompleteReceiver extends BroadcastReceiver{

    private static final String TAG = "MyBootReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        // Alarms do not survive a reboot, so the daily app info alarm has to be scheduled again
        // here.
        AppUtils.setAppInfoAlarmManager(context);
        Log.d(TAG, "onReceive");

    }
}
