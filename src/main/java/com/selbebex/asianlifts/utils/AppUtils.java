/*
 * Static helpers used across the app. App info and user info are read and written through the
 * LoginManager singleton. Other helpers place a phone call, format timestamps and ISO-style
 * durations, and schedule the daily alarm whose receiver starts AppInfoUpdateService.
 */
package com.selbebex.asianlifts.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ParseException;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.manager.LoginManager;
import com.selbebex.asianlifts.modal.AppInfo;
import com.selbebex.asianlifts.modal.UserInfo;
import com.selbebex.asianlifts.receiver.AlarmManagerReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Utils uses.
 */
public class AppUtils {

    /**
     * Returns null when the LoginManager singleton is absent or holds no app info; otherwise it
     * calls getAppInfo a second time to produce the result.
     */
    public static AppInfo getAppInfo(Application application) {

        if (LoginManager.getInstance() != null && LoginManager.getInstance().getAppInfo(application) != null) {
            return LoginManager.getInstance().getAppInfo(application);
        } else {
            return null;
        }

    }

    public static void setAppInfo(AppInfo mAppInfo, Application application) {
        LoginManager.getInstance().setAppInfo(mAppInfo, application);
    }

    /**
     * Applies the same two-part test as getAppInfo, so it is true exactly when getAppInfo would
     * return non-null.
     */
    public static boolean isAvailableAppInfo(Application application) {
        return LoginManager.getInstance() != null && LoginManager.getInstance().getAppInfo(application) != null;
    }

    public static void setLogoutDeatails(Application application) {
        LoginManager.getInstance().setLogoutDetails(application);
    }

    /**
     * Same null handling as getAppInfo: null when the singleton is absent or holds no user info.
     */
    public static UserInfo getUserInfo(Application application) {

        if (LoginManager.getInstance() != null && LoginManager.getInstance().getUserInfo(application) != null) {
            return LoginManager.getInstance().getUserInfo(application);
        } else {
            return null;
        }
    }

    public static void setUserInfo(UserInfo userInfo, Application application) {
        LoginManager.getInstance().setUserInfo(userInfo, application);
    }

    /**
     * True only when the singleton exists and holds user info.
     */
    public static boolean isAuthenticatedUserInfo(Application application) {
        return LoginManager.getInstance() != null && LoginManager.getInstance().getUserInfo(application) != null;
    }


    //Intent to take a call from an application.
    public static void ContactAsianLift(Activity activity) {
        String number = activity.getString(R.string.asianContactNo);
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));
        // Without CALL_PHONE permission it returns silently, without dialling and without asking
        // for the permission.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Keeps only the time of day, for example an input ending in T14:05:09.123 yields 14:05:09.
     * Both catch branches return the same error text instead of throwing.
     */
    public static String getCreatedDateTime(String format) {
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        SimpleDateFormat output = new SimpleDateFormat("HH:mm:ss");
        try {
            return output.format(input.parse(format));

        } catch (ParseException e) {
            return "Error parsing date";
        } catch (java.text.ParseException e) {
            return "Error parsing date";
        }
    }

    /**
     * Drops the first two characters, then reads the number before each of H, M and S in that
     * order. Example: PT1H2M3S becomes 1H2M3S, giving 3600000 + 120000 + 3000 = 3723000 ms, which
     * is formatted as 01:02:03.
     */
    public static String getDuration(String durationString) {
        durationString = durationString.substring(2);
        Object[][] indexs = new Object[][]{{"H", 3600}, {"M", 60}, {"S", 1}};
        int start = 0;
        long duration = 0;

        for (int i = 0; i < indexs.length; i++) {
            int index = durationString.indexOf((String) indexs[i][0]);
            if (index != -1) {
                String value = durationString.substring(start, index);
                duration += Integer.parseInt(value) * (int) indexs[i][1] * 1000;

                // Because start stays 0, cutting off the number and its unit letter leaves the
                // next number at index 0, for example 1H2M3S becomes 2M3S.
                durationString = durationString.substring(value.length() + 1);
            }
        }

        // Under one hour prints mm:ss, so PT4M5S gives 04:05; otherwise prints hh:mm:ss, where the
        // subtractions keep minutes and seconds as remainders.
        return (TimeUnit.MILLISECONDS.toHours(duration) == 0) ? String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))) : String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(duration),
                TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));

    }

    /**
     * Turns yyyy-MM-dd HH:mm:ss into dd MMM yyyy hh:mm a, so a time of 18:30:00 shows as 06:30 PM.
     * An unparseable input returns an empty string.
     */
    public static String convertstringTodate1(String date) {
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy hh:mm a");

        try {
            Date d = null;
            try {
                d = input.parse(date);
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
            if (d == null) {
                return "";
            }
            return output.format(d);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return "";
    }

    /**
     * It is used for Call alarm manager for AppInfoAlarm manager
     *
     * @param context Interface to global information about an application environment.
     */
    public static void setAppInfoAlarmManager(Context context) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmManagerReceiver.class);
        // A fixed request code with FLAG_UPDATE_CURRENT keeps a single PendingIntent, so calling
        // this again, as the boot receiver does, replaces the alarm rather than adding a second
        // one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, AppConstant.MORNING_ALARM_REQ_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        Calendar now = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, 6);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // If 06:00:00 has already passed today, the first trigger moves to tomorrow. For example,
        // a call at 09:15 first fires at 06:00 the next day.
        if (now.after(calendar))
            calendar.add(Calendar.DAY_OF_MONTH, 1);

        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
    }

}
