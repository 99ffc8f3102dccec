/*
 * Collects a support enquiry (name, mobile number, email, description, support type and service
 * id) and posts it to the server. onCreate binds the views, wires the submit button and reads the
 * selected support type and customer details from the intent. It then pre-fills the form from the
 * stored user or, if there is none, from the intent's customer details. Pressing submit runs
 * validateData, which stops at the first bad field or hands the parameters to sendEnquiry. On a
 * successful reply the screen sets RESULT_OK and closes, so the screen that started it can react.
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.framework.utils.DeviceManager;
import com.android.framework.utils.Utils;
import com.android.network.listener.ServiceResponseListener;
import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.manager.ServiceManager;
import com.selbebex.asianlifts.modal.AsianService;
import com.selbebex.asianlifts.modal.CustomerDetails;
import com.selbebex.asianlifts.modal.EnquiryResponse;
import com.selbebex.asianlifts.modal.UserInfo;
import com.selbebex.asianlifts.utils.AppConstant;
import com.selbebex.asianlifts.utils.AppUtils;
import com.loopj.android.http.RequestParams;

/**
 * This is a support screen that displays the customer details like
 * name,mobile no,email,support type and query description
 */

public class SupportActivity1 extends BaseActivity {

    /**
     * Details passed in the intent; they are used to pre-fill the form only when no user info is
     * stored.
     */
    private CustomerDetails customerDetails=null;
    private TextView serviceTypeEditText=null;
    private AsianService asianService=null;
    private TextView serviceIdTextView=null;
    private UserInfo userInfo=null;
    private EditText nameEditText, mobileEditText, emailEditText,descEditText;
    private CardView submitButton;
    /**
     * serviceTypeId comes from the chosen AsianService, while serviceId is re-read from its text
     * view on every submit.
     */
    private String serviceId, serviceTypeId;
    private boolean isService=false;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support1);

        setTitle(getString(R.string.supportTitle));
        context = this;

        initializeViews();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateData();
            }
        });

        // Must run before the support type is applied below, because asianService is filled here.
        getBundle();

        // Without the service extra, serviceTypeId stays null and validation halts at the support
        // type field.
        if(asianService!=null){
            serviceTypeEditText.setText(asianService.getServiceName());
            serviceTypeId=String.valueOf(asianService.getServiceId());
        }

        // Stored user details take precedence over the intent's details; the intent's details are
        // used only if no user info exists.
        userInfo=AppUtils.getUserInfo(getApplication());  //details of the logged-in user
        if(userInfo!=null){
            CustomerDetails customerDetails=userInfo.getCustomerDetails();
            if(customerDetails!=null){
                nameEditText.setText(customerDetails.getUserName());
                emailEditText.setText(customerDetails.getUserEmailId());
                mobileEditText.setText(customerDetails.getUserMobileNo());
                serviceIdTextView.setText(String.valueOf(customerDetails.getServiceId()));

                serviceId=String.valueOf(customerDetails.getServiceId());
            }
        }else if(customerDetails!=null){
            nameEditText.setText(customerDetails.getUserName());
            emailEditText.setText(customerDetails.getUserEmailId());
            mobileEditText.setText(customerDetails.getUserMobileNo());
            serviceIdTextView.setText(String.valueOf(customerDetails.getServiceId()));

            serviceId=String.valueOf(customerDetails.getServiceId());
        }
    }

    private void getBundle() {
        Bundle bundle=getIntent().getExtras();
        // Both extras must be present; if either one is missing, neither is read.
        if(bundle!=null && bundle.containsKey(AppConstant.SUPPORT_SERVICE_ID_EXTRA) && bundle.containsKey(AppConstant.CUSTOMER_DETAILS_EXTRA)){
            customerDetails=(CustomerDetails)bundle.getSerializable(AppConstant.CUSTOMER_DETAILS_EXTRA);
            asianService=(AsianService)bundle.getSerializable(AppConstant.SUPPORT_SERVICE_ID_EXTRA);
        }
    }

    private void initializeViews() {

        nameEditText=findViewById(R.id.nameEditText);
        mobileEditText=findViewById(R.id.mobileEditText);
        emailEditText=findViewById(R.id.emailEditText);
        descEditText=findViewById(R.id.descEditText);
        serviceIdTextView=findViewById(R.id.serviceIdEditText);
        serviceTypeEditText=findViewById(R.id.serviceTypeEditText);
        submitButton=findViewById(R.id.submitButton);
    }

    private void validateData() {

        /**
         * Shows an error on the first field that is empty or invalid,
         * otherwise sends the enquiry to the server
         */

        String name=nameEditText.getText().toString();
        String email=emailEditText.getText().toString();
        String mobileNo=mobileEditText.getText().toString();
        String description=descEditText.getText().toString();

        // The text view's value replaces whatever was pre-filled into serviceId, so the id that is
        // sent always matches what is on screen.
        serviceId=serviceIdTextView.getText().toString();

        // Checks run in order and only the first failure is flagged; for example, an empty name
        // together with a bad email shows only the name error.
        if(TextUtils.isEmpty(name)){
            nameEditText.setError(getString(R.string.enterName));
        }else if(TextUtils.isEmpty(mobileNo)){
            mobileEditText.setError(getString(R.string.enterMobileNo));
        }else if(mobileNo.length()!=10){
            mobileEditText.setError(getString(R.string.invalidMobile));
        }else if(TextUtils.isEmpty(email)){
            emailEditText.setError(getString(R.string.enterEmail));
        }else if(!isValidEmail(email)){
            emailEditText.setError(getString(R.string.invalidEmail));
        }else if(TextUtils.isEmpty(serviceTypeId)){
            serviceTypeEditText.setError("Service Type");
        }else if(TextUtils.isEmpty(serviceId)){
            serviceIdTextView.setError(getString(R.string.serviceId));
        }else{

            /**  api call to send data **/

            RequestParams requestParams = new RequestParams();
            requestParams.put("name", name);
            requestParams.put("email_id", email);
            requestParams.put("mobile_no", mobileNo);
            requestParams.put("description", description);
            requestParams.put("service_support_type_id", serviceTypeId);
            requestParams.put("service_id", serviceId);
            // Customer and app user ids are added only for an authenticated user; otherwise the
            // enquiry carries just the form fields.
            if(AppUtils.isAuthenticatedUserInfo(getApplication())){
                requestParams.put("customer_id", String.valueOf(AppUtils.getUserInfo(getApplication()).getCustomerDetails().getCustomerId()));
                requestParams.put("app_user_id", String.valueOf(AppUtils.getUserInfo(getApplication()).getCustomerDetails().getUserId()));
            }

            sendEnquiry(requestParams);

        }

    }


    private void sendEnquiry(RequestParams requestParams) {
        if(DeviceManager.isDeviceOffline(context)){
            showAlert(context,getResources().getString(R.string.title_of_data_connection),
                    getResources().getString(R.string.title_of_data_message),
                    getResources().getString(R.string.ok),
                    null,null,null);
            return;
        }


        // Blocks a second submit while a request is in flight; both callbacks clear the flag.
        if(!isService){
            mainCategoryHandler.sendEmptyMessage(101); //show progress
            isService=true;
            ServiceManager.sendSupportEnquiry(context,requestParams,new ServiceResponseListener<EnquiryResponse>() {
                @Override
                public void onSuccess(EnquiryResponse object) {
                    isService=false;
                    mainCategoryHandler.sendEmptyMessage(102); //hide progress

                    if(object!=null && !object.isError()){
                        Utils.displayToast(context,object.getMessage(),Toast.LENGTH_SHORT);
                        /**set the result as success when updating the data successful**/
                        setResult(RESULT_OK);
                        finish();
                    }else if(object!=null){
                        Utils.displayToast(context,object.getMessage(),Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String msg) {

                    isService=false;
                    mainCategoryHandler.sendEmptyMessage(102); //hide progress

                    // A network failure leaves the form filled in and only shows an alert, so the
                    // user can submit again.
                    showAlert(context,getResources().getString(R.string.server_failed),
                            getResources().getString(R.string.server_unavailable),
                            getResources().getString(R.string.ok), null, null, null);
                }
            });
        }
    }

    /**
     * Rejects empty input, then requires the whole string to match the platform's email address
     * pattern.
     */
    private static boolean isValidEmail(String mailId) {
        return !TextUtils.isEmpty(mailId) && Patterns.EMAIL_ADDRESS.matcher(mailId).matches();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without setting a result, so the caller receives a
        // cancelled result.
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
