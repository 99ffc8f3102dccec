/*
 * Lists support services by name. On a tap it opens SupportActivity1 for that service together
 * with the customer details given at construction. The screen is started for a result with
 * SupportActivity2's request code, so the result comes back to the hosting activity's
 * onActivityResult under that code.
 */
package com.selbebex.asianlifts.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.activity.SupportActivity1;
import com.selbebex.asianlifts.activity.SupportActivity2;
import com.selbebex.asianlifts.modal.AsianService;
import com.selbebex.asianlifts.modal.CustomerDetails;
import com.selbebex.asianlifts.utils.AppConstant;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {
    private Activity activity;
    private List<AsianService> serviceList;
    /**
     * The same customer details are attached to every service tap.
     */
    private CustomerDetails customerDetails;

    public ServiceAdapter(Activity activity, List<AsianService> serviceList, CustomerDetails customerDetails) {
        this.activity = activity;
        this.serviceList = serviceList;
        this.customerDetails = customerDetails;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_service, parent, false);
        return new ServiceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, final int position) {
        // Final so the click listener sends the service bound at this position.
        final AsianService service = serviceList.get(position);

        holder.nameTextView.setText(service.getServiceName());
        holder.serviceRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity,SupportActivity1.class);
                // Both objects travel as intent extras, so their classes must fit an
                // Intent.putExtra overload such as Serializable or Parcelable.
                intent.putExtra(AppConstant.SUPPORT_SERVICE_ID_EXTRA, service);
                intent.putExtra(AppConstant.CUSTOMER_DETAILS_EXTRA, customerDetails);
                activity.startActivityForResult(intent, SupportActivity2.SERVICE_SUPPORT_REQ_CODE);
            }
        });

    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTextView;
        private RelativeLayout serviceRL;

        public ServiceViewHolder(View itemView) {
            super(itemView);


            nameTextView = itemView.findViewById(R.id.nameTextView);
            // The whole row is the tap target, not just the name text.
            serviceRL = itemView.findViewById(R.id.homesevicelayout);

        }
    }
}
