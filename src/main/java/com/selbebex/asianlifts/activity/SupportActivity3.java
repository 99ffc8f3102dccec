/*
 * Asks the user for a service id and checks it with the server before moving on to the list of
 * support types. Pressing submit reads the text field and calls checkServiceId, which posts the
 * id. On a valid reply it clears the field and opens SupportActivity2 with the customer details
 * the server returned. An error reply shows the server's message and a network failure shows an
 * alert, and both leave the user on this screen.
 */
package com.selbebex.asianlifts.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.framework.utils.DeviceManager;
import com.android.framework.utils.Utils;
import com.android.network.listener.ServiceResponseListener;
import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.manager.ServiceManager;
import com.selbebex.asianlifts.modal.SupportResponse;
import com.selbebex.asianlifts.utils.AppConstant;
import com.loopj.android.http.RequestParams;

public class SupportActivity3 extends BaseActivity {

    private Context context=null;
    private EditText serviceIdEditText=null;
    private Button submitButton=null;
    /**
     * Set while a verification request is pending, so repeated taps do not send duplicates; both
     * callbacks clear it.
     */
    private boolean isService=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support3);

        setTitle(getString(R.string.supportTitle));

        context=this;

        intializeViews();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is sent exactly as typed, even when it is empty; no check is made on
                // the device.
                String serviceId=serviceIdEditText.getText().toString();

                checkServiceId(serviceId);


            }
        });

    }

    private void checkServiceId(String serviceId) {

        RequestParams requestParams =new RequestParams();
        requestParams.put("service_id",serviceId);

        if(DeviceManager.isDeviceOffline(context)){
            showAlert(context,getResources().getString(R.string.title_of_data_connection),
                    getResources().getString(R.string.title_of_data_message),
                    getResources().getString(R.string.ok),
                    null,null,null);
            return;
        }

        if(!isService){

            mainCategoryHandler.sendEmptyMessage(101); //show progress
            isService=true;

            // The request uses the application context, while the dialogs and the next screen use
            // the activity context.
            ServiceManager.verifyServiceId(getApplicationContext(),requestParams,new ServiceResponseListener<SupportResponse>() {
                @Override
                public void onSuccess(SupportResponse object) {
                    isService=false;
                    mainCategoryHandler.sendEmptyMessage(102); //hide progress

                    if(object!=null && !object.isError() ){
                        // Because the field is cleared, returning from SupportActivity2 shows an
                        // empty form.
                        serviceIdEditText.setText("");
                        Intent intent=new Intent(context,SupportActivity2.class);
                        // SupportActivity2 reads this extra and passes it on to its adapter.
                        intent.putExtra(AppConstant.CUSTOMER_DETAILS_EXTRA,object.getCustomerDetails());
                        startActivity(intent);
                    }else if(object!=null){
                        Utils.displayToast(context,object.getMessage(), Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String msg) {
                    isService=false;
                    mainCategoryHandler.sendEmptyMessage(102); //hide progress

                    showAlert(context,getResources().getString(R.string.server_failed),
                            getResources().getString(R.string.server_unavailable),
                            getResources().getString(R.string.ok), null, null, null);
                }
            });
        }
    }

    private void intializeViews() {
        serviceIdEditText=findViewById(R.id.serviceIdEditText);
        submitButton=findViewById(R.id.submitButton);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen, and the event still reaches the base class.
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
