/*
 * An enquiry form that sends a name, contact details, description and enquiry type to the server.
 * onCreate finds the fields, wires the submit card to validateData and pre-fills name, email and
 * mobile from the saved user info. validateData stops at the first failing field. A passing form
 * becomes RequestParams for sendEnquiry, which checks connectivity, sends message 101 to the
 * inherited handler and calls ServiceManager.sendEnquiry. The isService flag blocks a second
 * request until the first one answers, and a successful response closes the screen.
 */
package com.selbebex.asianlifts.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Patterns;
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
import com.selbebex.asianlifts.modal.CustomerDetails;
import com.selbebex.asianlifts.modal.EnquiryResponse;
import com.selbebex.asianlifts.modal.UserInfo;
import com.selbebex.asianlifts.utils.AppUtils;
import com.loopj.android.http.RequestParams;

public class EnquiryActivity extends BaseActivity {

    private CardView submitButton;
    private EditText nameEditText, mobileEditText, emailEditText, descEditText, serviceEditText;
    /**
     * True while a request is in flight. Both callbacks reset it, so submit taps in between are
     * ignored.
     */
    private boolean isService = false;
    private Context context;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry);
        setTitle(getString(R.string.feedback));
        context = this;

        initializeViews();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateData();
            }
        });

        // The fields are pre-filled only when both the user info and its customer details are
        // non-null. Otherwise they stay empty, and they remain editable either way.
        userInfo = AppUtils.getUserInfo(getApplication());
        if (userInfo != null){
            CustomerDetails customerDetails = userInfo.getCustomerDetails();
            if (customerDetails != null){
                nameEditText.setText(customerDetails.getUserName());
                emailEditText.setText(customerDetails.getUserEmailId());
                mobileEditText.setText(customerDetails.getUserMobileNo());
            }
        }
    }

    private void validateData(){
        String name = nameEditText.getText().toString();
        String email = emailEditText.getText().toString();
        String mobile = mobileEditText.getText().toString();
        String description = descEditText.getText().toString();
        String service = serviceEditText.getText().toString();
        // Fields are checked in the order name, mobile, email, service, and only the first failing
        // field gets an error. The description is never checked and may be empty.
        if (TextUtils.isEmpty(name)) {
            nameEditText.setError(getString(R.string.enterName));
        } else if (TextUtils.isEmpty(mobile)) {
            mobileEditText.setError(getString(R.string.enterMobileNo));
        } else if (mobile.length() != 10) {
            mobileEditText.setError(getString(R.string.invalidMobile));
        } else if (TextUtils.isEmpty(email)) {
            emailEditText.setError(getString(R.string.enterEmail));
        } else if (!isValidEmail(email)) {
            emailEditText.setError(getString(R.string.invalidEmail));
        } else if (TextUtils.isEmpty(service)){
            serviceEditText.setError(getString(R.string.enterServiceName));
        } else {
            RequestParams requestParams = new RequestParams();
            requestParams.put("name", name);
            requestParams.put("email_id", email);
            requestParams.put("mobile_no", mobile);
            requestParams.put("description", description);
            // The service field's text is sent under the enquiry_type key.
            requestParams.put("enquiry_type", service);

            sendEnquiry(requestParams);
        }
    }

    private void sendEnquiry(RequestParams requestParams){
        // When the device is offline, an alert with only an OK button is shown and no request is
        // sent, so isService stays false.
        if (DeviceManager.isDeviceOffline(context)) {
            showAlert(
                    context,
                    this.getResources().getString(R.string.title_of_data_connection),
                    this.getResources().getString(R.string.title_of_data_message),
                    this.getResources().getString(R.string.ok)
                    , null, null, null);
        } else {
            // If a request is already in flight, this call returns silently.
            if (!isService) {
                mainCategoryHandler.sendEmptyMessage(101);
                isService = true;

                ServiceManager.sendEnquiry(context, requestParams,
                        new ServiceResponseListener<EnquiryResponse>() {
                            @Override
                            public void onSuccess(EnquiryResponse enquiryResponse) {
                                // Both callbacks clear the flag and send 102 before doing anything
                                // else, so the progress state is reset even when the response is
                                // null.
                                isService = false;
                                mainCategoryHandler.sendEmptyMessage(102);

                                // A non-error response shows its message as a toast and finishes
                                // the screen. An error response shows its message and keeps the
                                // form open for a retry. A null response only ends the progress.
                                if (enquiryResponse != null
                                        && !enquiryResponse.isError()) {
                                    Utils.displayToast(context,
                                            enquiryResponse.getMessage(), Toast.LENGTH_SHORT);
                                    finish();
                                } else if (enquiryResponse != null) {
                                    Utils.displayToast(context,
                                            enquiryResponse.getMessage(), Toast.LENGTH_SHORT);
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable, String errorMessage) {
                                isService = false;
                                mainCategoryHandler.sendEmptyMessage(102);
                                BaseActivity.showAlert(
                                        context,
                                        context.getResources().getString(R.string.server_failed),
                                        context.getResources().getString(R.string.server_unavailable),
                                        context.getResources().getString(R.string.ok)
                                        , null, null, null);
                            }
                        });
            }
        }
    }

    private void initializeViews() {
        nameEditText = findViewById(R.id.nameEditText);
        mobileEditText = findViewById(R.id.mobileEditText);
        emailEditText = findViewById(R.id.emailEditText);
        descEditText = findViewById(R.id.descEditText);
        serviceEditText = findViewById(R.id.serviceEditText);
        submitButton = findViewById(R.id.submitButton);

    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The home arrow closes the form without sending it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
