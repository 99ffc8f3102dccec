package com.selbebex.asianlifts.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.framework.utils.DeviceManager;
import com.android.framework.utils.Utils;
import com.android.network.listener.ServiceResponseListener;
import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.manager.ServiceManager;
import com.selbebex.asianlifts.manager.SharedPreferenceManager;
import com.selbebex.asianlifts.modal.AppInfoResponse;
import com.selbebex.asianlifts.utils.AppUtils;
import com.loopj.android.http.RequestParams;

/**
 * This activity is displayed on launching the app
 * Once splash time is over it shows the update screen if an update is required,
 * otherwise the home or login screen depending on whether the user is authenticated
 */

public class SplashActivity extends BaseActivity {

    /**
     * Assigned in onCreate before getAppInfo uses it for the offline check and the service call.
     */
    private Context context=null;

    /**
     * Milliseconds to wait, counted from when the app info call returns rather than from launch.
     */
    private static final int SPLASH_DELAY = 4000;
    private static final int NEXT_ACTIVITY = 0;
    private boolean isService=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        hideToolbar();

        context=this;
        getAppInfo();   //api call to get the details of application

    }

    private void getAppInfo() {
        // When offline only the alert is shown and no navigation is scheduled, so the splash
        // screen stays open.
        if(DeviceManager.isDeviceOffline(context)){
            showAlert(context,getResources().getString(R.string.title_of_data_connection),
                    getResources().getString(R.string.title_of_data_message),
                    getResources().getString(R.string.ok),
                    null,null,null); //showing an alert that there is no data connection
            return;
        }

        RequestParams requestParams=new RequestParams();  //request params for web service

        requestParams.put("version_code", String.valueOf(Utils.getAppVersion(getApplication())));

        if(!isService){
            isService=true;
            ServiceManager.getAppInfo(context,requestParams,new ServiceResponseListener<AppInfoResponse>() {
                @Override
                public void onSuccess(AppInfoResponse object) {
                    isService=false;
                    mainCategoryHandler.sendEmptyMessage(102); //hide progress
                    // Only a non-error response stores app info and sets IS_APPINFO_UPDATED;
                    // error, null and failed calls still move on, using whatever app info was
                    // stored before.
                    if(object!=null && !object.isError()){
                        SharedPreferenceManager.savePreferences(getApplicationContext(),SharedPreferenceManager.Keys.IS_APPINFO_UPDATED,true);
                        AppUtils.setAppInfo(object.getAppInfo(),getApplication());
                        startHomeActivity();
                    } else{
                        startHomeActivity();
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String msg) {
                    isService=false;
                    startHomeActivity();
                }
            });
        }
    }

    private void startHomeActivity() {
        /**
         * start displaying the home screen with delay, unless the user has already left the splash
         */
        if (isFinishing()) {
            return;
        }
        Message msg = new Message();
        // The handler does not read what, so every message leads to showHomeScreen.
        msg.what = NEXT_ACTIVITY;
        splashHandler.sendMessageDelayed(msg, SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        // A user who leaves during the delay is not taken on to the next screen.
        splashHandler.removeMessages(NEXT_ACTIVITY);
        super.onDestroy();
    }

    private final Handler splashHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception thrown while opening the next screen is caught here and not passed on.
            try {
                showHomeScreen();
            } catch (Exception e) {

            }
        }
    };

    private void showHomeScreen(){


        // Stays 0 when no app info is stored, which leads to the login or home screen.
        int updateStatus = 0;
        if(AppUtils.isAvailableAppInfo(getApplication())){
            updateStatus = AppUtils.getAppInfo(getApplication()).getUpdateStatus();
        }

        // Status 1 or 2 opens the update screen; any other value goes on to the login check. Every
        // branch finishes the splash so Back does not return to it.
        if(updateStatus == 1 || updateStatus == 2){
            //Update application
            startActivity(new Intent(context, AppUpdateActivity.class));
            finish();
        } else{
            if(AppUtils.isAuthenticatedUserInfo(getApplication())){
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            }else{
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }


}
