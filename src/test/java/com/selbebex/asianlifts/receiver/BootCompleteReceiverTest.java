/*
 * Follows the daily refresh chain. BootCompleteReceiver, found through the manifest, schedules a
 * repeating alarm, and the alarm's intent, given to AlarmManagerReceiver, starts
 * AppInfoUpdateService. The service fetches app info, saves it, sets IS_APPINFO_UPDATED and stops
 * itself. The second test makes the fetch fail and checks that the flag is cleared and no app info
 * is stored.
 */
package com.selbebex.asianlifts.receiver;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.selbebex.asianlifts.AppTestBase;
import com.selbebex.asianlifts.manager.SharedPreferenceManager;
import com.selbebex.asianlifts.service.AppInfoUpdateService;
import com.selbebex.asianlifts.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BootCompleteReceiverTest extends AppTestBase {

    @Test
    public void bootSchedulesDailyAlarmThatRefreshesAppInfo() {
        // setPackage limits the query to this app's own receivers as declared in its manifest.
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());
        boolean registered = false;
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(boot, 0)) {
            registered |= BootCompleteReceiver.class.getName().equals(info.activityInfo.name);
        }
        assertTrue(registered);

        new BootCompleteReceiver().onReceive(app, boot);
        // The receiver gets boot twice, yet only one alarm is expected below, so a second boot
        // replaces the alarm rather than adding one.
        new BootCompleteReceiver().onReceive(app, boot);
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.get(0);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The first trigger is 06:00 local time and must still lie ahead, so a run at 08:30
        // expects 06:00 the next day.
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());

        new AlarmManagerReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        // The started service is only recorded, so it is built and run by hand with its intent.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AppInfoUpdateService.class.getName(), service.getComponent().getClassName());
        AppInfoUpdateService running = Robolectric.buildService(AppInfoUpdateService.class, service).create().startCommand(0, 1).get();
        waitFor(() -> AppUtils.isAvailableAppInfo(app));
        assertTrue(shadowOf(running).isStoppedBySelf());
        assertEquals("orange.png", AppUtils.getAppInfo(app).getOfferBanner());
        assertTrue(SharedPreferenceManager.getPreferenceBooleanValue(app, "IS_APPINFO_UPDATED"));
    }

    @Test
    public void failedRefreshMarksAppInfoNotUpdated() {
        // Set to true first, so that reading false proves the failed fetch cleared it.
        SharedPreferenceManager.savePreferences(app, "IS_APPINFO_UPDATED", true);
        server.stop();
        AppInfoUpdateService running = Robolectric.buildService(AppInfoUpdateService.class).create().startCommand(0, 1).get();
        waitFor(() -> !SharedPreferenceManager.getPreferenceBooleanValue(app, "IS_APPINFO_UPDATED"));
        assertTrue(shadowOf(running).isStoppedBySelf());
        assertFalse(AppUtils.isAvailableAppInfo(app));
    }
}
