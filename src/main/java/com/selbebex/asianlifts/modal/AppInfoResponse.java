package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the app info call.
 */
public class AppInfoResponse extends BaseResponse {

    @SerializedName("app_info")
    private AppInfo appInfo;

    public AppInfo getAppInfo() {
        return appInfo;
    }
}
