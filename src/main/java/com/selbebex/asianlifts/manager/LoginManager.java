/*
 * Reads and writes the app info and the logged-in user as stored objects under two keys of
 * SharedPreferenceManager, through one shared instance. Every call takes the Application because
 * the store is reached through it; logging out writes a null user and leaves the app info in
 * place.
 */
package com.selbebex.asianlifts.manager;

import android.app.Application;

import com.selbebex.asianlifts.modal.AppInfo;
import com.selbebex.asianlifts.modal.UserInfo;

/**
 * Keeps the app info and the logged-in user in the secure preferences.
 */
public class LoginManager {

    /**
     * Created when the class loads; it holds no fields, so every caller shares the same stateless
     * instance.
     */
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public AppInfo getAppInfo(Application application) {
        return SharedPreferenceManager.getPreferenceObject(application, SharedPreferenceManager.Keys.APPINFO);
    }

    public void setAppInfo(AppInfo appInfo, Application application) {
        SharedPreferenceManager.setPreferenceObject(application, SharedPreferenceManager.Keys.APPINFO, appInfo);
    }

    public UserInfo getUserInfo(Application application) {
        return SharedPreferenceManager.getPreferenceObject(application, SharedPreferenceManager.Keys.USERINFO);
    }

    public void setUserInfo(UserInfo userInfo, Application application) {
        SharedPreferenceManager.setPreferenceObject(application, SharedPreferenceManager.Keys.USERINFO, userInfo);
    }

    /**
     * Removes the stored user; the app info stays.
     */
    public void setLogoutDetails(Application application) {
        setUserInfo(null, application);
    }
}
