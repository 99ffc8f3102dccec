/*
 * Checks the email and password fields, sends them to the web service and, on success, stores the
 * user and moves to the home screen. onClick routes the three clickable views: login needs both
 * fields, forgot password needs only the email, and skip goes straight home. doLogin and
 * forgotPassword share the offline check, the isService flag that blocks a second request while
 * one is out, and the progress handler messages; each callback clears the flag and hides progress
 * before acting on the reply.
 */
package com.selbebex.asianlifts.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.framework.utils.DeviceManager;
import com.android.framework.utils.Utils;
import com.android.network.listener.ServiceResponseListener;
import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.manager.ServiceManager;
import com.selbebex.asianlifts.modal.ForgotPasswordResponse;
import com.selbebex.asianlifts.modal.UserInfo;
import com.selbebex.asianlifts.utils.AppUtils;
import com.loopj.android.http.RequestParams;

/**
 * Log-in form. A good answer stores the user and opens the home screen; the user may also go on
 * as a guest or ask for a new password.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private EditText emailEditText, passwordEditText;
    /**
     * Shared by login and forgot password, so a running request of either kind blocks both.
     */
    private boolean isService = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(getString(R.string.loginTitle));
        context = this;
        initializeViews();
    }

    private void initializeViews() {
        emailEditText = findViewById(R.id.emailEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
        findViewById(R.id.loginButton).setOnClickListener(this);
        findViewById(R.id.forgotPasswordTextView).setOnClickListener(this);
        findViewById(R.id.skipTextView).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Read for every click because login and forgot password both need it; skip ignores it.
        String email = emailEditText.getText().toString();
        switch (view.getId()) {
            case R.id.loginButton:
                String password = passwordEditText.getText().toString();
                // Email is checked first, so only the first empty field gets an error, and no
                // request is sent while either field is empty.
                if (TextUtils.isEmpty(email)) {
                    emailEditText.setError(getString(R.string.enterEmail));
                } else if (TextUtils.isEmpty(password)) {
                    passwordEditText.setError(getString(R.string.enterPassword));
                } else {
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("email_id", email);
                    requestParams.put("password", password);
                    doLogin(requestParams);
                }
                break;
            case R.id.forgotPasswordTextView:
                if (TextUtils.isEmpty(email)) {
                    emailEditText.setError(getString(R.string.enterEmail));
                } else {
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("email_id", email);
                    forgotPassword(requestParams);
                }
                break;
            case R.id.skipTextView:
                startHomeActivity();
                break;
        }
    }

    /**
     * Home replaces every screen in the task, so Back from it leaves the app.
     */
    private void startHomeActivity() {
        startActivity(new Intent(context, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Shows the no-connection alert and returns true when the device is offline.
     */
    private boolean isOffline() {
        if (DeviceManager.isDeviceOffline(context)) {
            showAlert(context, getString(R.string.title_of_data_connection),
                    getString(R.string.title_of_data_message), getString(R.string.ok), null, null, null);
            return true;
        }
        return false;
    }

    private void showServerAlert() {
        showAlert(context, getString(R.string.server_failed), getString(R.string.server_unavailable),
                getString(R.string.ok), null, null, null);
    }

    private void doLogin(RequestParams requestParams) {
        // isOffline runs first, so the no-connection alert shows even while a request is out; a
        // click during a request is otherwise dropped.
        if (isOffline() || isService) {
            return;
        }
        isService = true;
        mainCategoryHandler.sendEmptyMessage(101); //show progress
        ServiceManager.doLogin(context, requestParams, new ServiceResponseListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                isService = false;
                mainCategoryHandler.sendEmptyMessage(102); //hide progress
                // A reply without the error flag counts as a log-in: the user is stored through
                // AppUtils before home opens. An error reply shows the server's message; a null
                // reply does nothing beyond hiding progress.
                if (userInfo != null && !userInfo.isError()) {
                    AppUtils.setUserInfo(userInfo, getApplication());
                    startHomeActivity();
                } else if (userInfo != null) {
                    Utils.displayToast(context, userInfo.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                isService = false;
                mainCategoryHandler.sendEmptyMessage(102); //hide progress
                // A transport failure shows the server alert and keeps the user on this screen.
                showServerAlert();
            }
        });
    }

    private void forgotPassword(RequestParams requestParams) {
        if (isOffline() || isService) {
            return;
        }
        isService = true;
        mainCategoryHandler.sendEmptyMessage(101); //show progress
        ServiceManager.forgotPassword(context, requestParams, new ServiceResponseListener<ForgotPasswordResponse>() {
            @Override
            public void onSuccess(ForgotPasswordResponse response) {
                isService = false;
                mainCategoryHandler.sendEmptyMessage(102); //hide progress
                // The server's message is shown whether or not the error flag is set; a null reply
                // shows nothing.
                if (response != null) {
                    Utils.displayToast(context, response.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                isService = false;
                mainCategoryHandler.sendEmptyMessage(102); //hide progress
                showServerAlert();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar Up button closes the screen; any item still goes on to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
