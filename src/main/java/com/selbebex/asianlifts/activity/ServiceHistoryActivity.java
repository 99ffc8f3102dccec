/*
 * Loads the service history for the lift tied to the logged-in customer and shows it in a vertical
 * list. onCreate binds the views, gives the list a linear layout manager and then calls
 * getServiceHistoryList. That method either shows an offline message at once or sends a request,
 * and the request's callbacks switch between the list and the noResultFound text. The isService
 * flag is shared between the request and its two callbacks, so only one request runs at a time.
 */
package com.selbebex.asianlifts.activity;

import android.content.Context;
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
import com.selbebex.asianlifts.adapter.HistoryAdapter;
import com.selbebex.asianlifts.manager.ServiceManager;
import com.selbebex.asianlifts.modal.ServiceHistoryResponse;
import com.selbebex.asianlifts.utils.AppUtils;
import com.loopj.android.http.RequestParams;

/**
 * This is a history screen that displays the details of service
 * carried till now from the customer
 */

public class ServiceHistoryActivity extends BaseActivity {

    /**
     * Shown only when the response carries at least one history entry, and hidden whenever
     * noResultFound is shown.
     */
    private RecyclerView serviceRecyclerView=null;
    private TextView noResultFound;
    /**
     * True from sending the request until either callback runs; while it is set, further calls
     * send nothing.
     */
    private boolean isService=false;
    private Context context=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_history);

        setTitle(getString(R.string.serviceHistoryTitle));

        initializeViews();

        context=this;
        // Needs initializeViews to have run first, since the view is null until then.
        serviceRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        getServiceHistoryList(); //api call to get history details


    }

    private void initializeViews() {
        serviceRecyclerView=findViewById(R.id.serviceRecyclerView);
        noResultFound=findViewById(R.id.noResultFound);
    }

    private void getServiceHistoryList() {
        // The offline check comes before the parameters are built, so without a connection no
        // request and no progress indicator are started.
        if(DeviceManager.isDeviceOffline(context)){
            serviceRecyclerView.setVisibility(View.GONE);
            noResultFound.setVisibility(View.VISIBLE);
            noResultFound.setText(getString(R.string.server_unavailable));
            return;
        }

        RequestParams requestParams=new RequestParams();  //request params to get data from web service

        // The lift id sent is the service id from the stored user's customer details, so this
        // screen expects a user to have been saved.
        requestParams.put("lift_id", String.valueOf(AppUtils.getUserInfo(getApplication()).getCustomerDetails().getServiceId()));

        if(!isService){
            mainCategoryHandler.sendEmptyMessage(101); //show progress
            isService=true;
            ServiceManager.getServiceHistoryList(context,requestParams,new ServiceResponseListener<ServiceHistoryResponse>() {
                @Override
                public void onSuccess(ServiceHistoryResponse object) {

                    isService=false;
                    mainCategoryHandler.sendEmptyMessage(102); //hide progress

                    // An empty list is treated like an error reply: both show the no-service
                    // message rather than an empty list.
                    if(object!=null && !object.isError() && object.getCustomerDetails().getHistoryList()!=null && object.getCustomerDetails().getHistoryList().size()>0){
                        serviceRecyclerView.setVisibility(View.VISIBLE);
                        noResultFound.setVisibility(View.GONE);

                        serviceRecyclerView.setAdapter(new HistoryAdapter(object.getCustomerDetails().getHistoryList(),ServiceHistoryActivity.this));
                    } else {
                        serviceRecyclerView.setVisibility(View.GONE);
                        noResultFound.setVisibility(View.VISIBLE);
                        noResultFound.setText(getString(R.string.noServiceFound));
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String msg) {
                    // The flag is reset here as well as in onSuccess, so a later call can try
                    // again after a failed request.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen, and the event is still passed on to the base
        // class.
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
