/*
 * Lists the support types the server offers for a verified customer. onCreate binds the views,
 * reads the customer details passed in the intent and requests the service list. The reply either
 * fills the list through ServiceAdapter, which also receives the customer details, or shows a
 * message in noResultFound. When a screen started with SERVICE_SUPPORT_REQ_CODE returns RESULT_OK,
 * this screen closes too, so a finished enquiry leads back past the list.
 */
package com.selbebex.asianlifts.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.framework.utils.DeviceManager;
import com.android.network.listener.ServiceResponseListener;
import com.android.theme.activity.BaseActivity;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.adapter.ServiceAdapter;
import com.selbebex.asianlifts.manager.ServiceManager;
import com.selbebex.asianlifts.modal.CustomerDetails;
import com.selbebex.asianlifts.modal.ServiceListResponse;
import com.selbebex.asianlifts.utils.AppConstant;

/**
 * This is a support screen that displays the list of service
 * available
 */

public class SupportActivity2 extends BaseActivity {

    /**
     * Request code matched in onActivityResult; a child screen must be started with this code for
     * its result to close this one.
     */
    public static final int SERVICE_SUPPORT_REQ_CODE = 123;

    /**
     * Null when the intent lacks the extra; it is passed to the adapter as it is.
     */
    private CustomerDetails customerDetails=null;
    private RecyclerView serviceRecyclerView=null;
    private TextView noResultFound;
    private boolean isService=false;
    private Context context=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support2);

        setTitle(getString(R.string.supportTitle));
        context=this;

        initializeView();

        getBundle();

        getServiceList();  // api call to get the list of services

        serviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));


    }



    private void initializeView() {
        serviceRecyclerView=findViewById(R.id.serviceRecyclerView);
        noResultFound=findViewById(R.id.noResultFound);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    private void getBundle() {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null && bundle.containsKey(AppConstant.CUSTOMER_DETAILS_EXTRA)){
            customerDetails=(CustomerDetails)bundle.getSerializable(AppConstant.CUSTOMER_DETAILS_EXTRA);
        }

    }

    private void getServiceList() {
        // Without a connection the list is hidden and the unavailable message is shown; no request
        // or progress indicator is started.
        if(DeviceManager.isDeviceOffline(context)){
            serviceRecyclerView.setVisibility(View.GONE);
            noResultFound.setVisibility(View.VISIBLE);
            noResultFound.setText(getString(R.string.server_unavailable));
            return;
        }

        // The flag blocks a second request until one of the callbacks clears it.
        if(!isService){

            /*it shows the progress bar on response from server below there is a handler to hide the progress in case of response
            is positive or negative*/

            mainCategoryHandler.sendEmptyMessage(101);
            isService=true;
            ServiceManager.getServiceList(context,new ServiceResponseListener<ServiceListResponse>() {
                @Override
                public void onSuccess(ServiceListResponse object) {

                    isService=false;
                    mainCategoryHandler.sendEmptyMessage(102); //hide progress

                    // An empty service list leads to the same message as an error reply.
                    if(object!=null && !object.isError() && object.getServiceList().size()>0){
                        serviceRecyclerView.setVisibility(View.VISIBLE);
                        noResultFound.setVisibility(View.GONE);

                        serviceRecyclerView.setAdapter(new ServiceAdapter(SupportActivity2.this,object.getServiceList(),customerDetails));
                    } else {
                        serviceRecyclerView.setVisibility(View.GONE);
                        noResultFound.setVisibility(View.VISIBLE);
                        noResultFound.setText(getString(R.string.noServiceFound));

                    }
                }

                @Override
                public void onFailure(Throwable throwable, String msg) {
                    // A failed request shows the server-unavailable text instead of the no-service
                    // text.
                    isService=false;
                    mainCategoryHandler.sendEmptyMessage(102); //hide progress
                    serviceRecyclerView.setVisibility(View.GONE);
                    noResultFound.setVisibility(View.VISIBLE);
                    noResultFound.setText(getString(R.string.server_unavailable));
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SupportActivity1 sets RESULT_OK only after a successful enquiry, so pressing back there
        // or a failed send leaves this list open.
        if(requestCode == SERVICE_SUPPORT_REQ_CODE && resultCode == RESULT_OK){
            finish();
        }
    }
}
