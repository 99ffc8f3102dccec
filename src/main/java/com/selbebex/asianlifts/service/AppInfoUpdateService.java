package com.selbebex.asianlifts.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.android.framework.utils.DeviceManager;
import com.android.framework.utils.Utils;
import com.android.network.listener.ServiceResponseListener;
import com.selbebex.asianlifts.manager.ServiceManager;
import com.selbebex.asianlifts.manager.SharedPreferenceManager;
import com.selbebex.asianlifts.modal.AppInfoResponse;
import com.selbebex.asianlifts.utils.AppUtils;
import com.loopj.android.http.RequestParams;

/**
 *This class extends the Service class. it is wakeup the service automatically for app info api.
 */
public class AppInfoUpdateService extends Service {

    //Whether service or not.
    private boolean isService = false;

    //Boolean for internet available or not.
    Boolean internet_status = true;

    private static final String TAG_SUCCESS = "success";

    /**
     * Override method of Service class, which is call startService method
     * it will wake up service automatically.
     *
     * @param intent  The Intent.
     * @param flags   The Flags.
     * @param startId The StartId.
     * @return The start Id.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getAppIfo();
        // The request runs asynchronously, so this returns before the result arrives. The service
        // stops itself once the answer or the failure is in.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Override method of Service class, which is call when you create
     * a service.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Override method of Service class, it is call when you
     * destroy a service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * It is used for calling app info api.
     */
    private void getAppIfo() {

        // Being offline only marks the info as not updated. The request below is still attempted,
        // and its failure callback writes the same flag.
        if (DeviceManager.isDeviceOffline(getApplicationContext())) {
            SharedPreferenceManager.savePreferences(getApplicationContext(), SharedPreferenceManager.Keys.IS_APPINFO_UPDATED, false);
        }

        if (!isService) {
            RequestParams requestParams = new RequestParams();
            // The installed version code is sent as a string so the server can judge the update
            // status for this build.
            requestParams.put("version_code", String.valueOf(Utils.getAppVersion(getApplication())));
            ServiceManager.getAppInfo(getApplicationContext(), requestParams, new ServiceResponseListener<AppInfoResponse>() {
                @Override
                public void onSuccess(AppInfoResponse response) {
                    isService = false;
                    // A null or error response counts as not updated. Only a good response
                    // replaces the stored AppInfo, so a failed call keeps the previous copy.
                    if (response == null || response.isError()) {
                        SharedPreferenceManager.savePreferences(getApplicationContext(), SharedPreferenceManager.Keys.IS_APPINFO_UPDATED, false);
                    } else {
                        SharedPreferenceManager.savePreferences(getApplicationContext(), SharedPreferenceManager.Keys.IS_APPINFO_UPDATED, true);
                        AppUtils.setAppInfo(response.getAppInfo(),getApplication());
                    }
                    stopSelf();
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    isService = false;
                    SharedPreferenceManager.savePreferences(getApplicationContext(), SharedPreferenceManager.Keys.IS_APPINFO_UPDATED, false);
                    stopSelf();
                }
            });
        }

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }
}
