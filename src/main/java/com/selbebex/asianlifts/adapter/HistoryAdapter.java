/*
 * Binds service-history records to rows showing description, service, status, date, name, mobile
 * and email. The status string selects an icon and a text colour. Unknown statuses clear the icon
 * and fall back to the colour the row had in its layout. Each view holder caches its views, and
 * that original status colour, once at creation.
 */
package com.selbebex.asianlifts.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.modal.ServiceHistory;
import com.selbebex.asianlifts.utils.AppConstant;
import com.selbebex.asianlifts.utils.AppUtils;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    private List<ServiceHistory> historyList;
    private Activity activity;

    public HistoryAdapter(List<ServiceHistory> historyList,Activity activity){
        this.historyList = historyList;
        this.activity = activity;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_service_history, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        ServiceHistory history = historyList.get(position);
        holder.descriptionTextView.setText(history.getDescription());
        holder.serviceNameTextView.setText(history.getServiceName());
        holder.statusTextView.setText(history.getStatus());
        // The raw updated date is reformatted for display by AppUtils before it is shown.
        holder.dateTextView.setText(AppUtils.convertstringTodate1(history.getUpdatedDate()));
        holder.nameTextView.setText(history.getName());
        holder.mobileTextView.setText(history.getMobileNo());
        holder.emailTextView.setText(history.getEmail());
        if(history.getDescription()!=null){
            // The description block is hidden for an empty string and shown otherwise. When the
            // description is null, the visibility is left as it was.
            holder.descriptionLayout.setVisibility(TextUtils.isEmpty(history.getDescription())?View.GONE:View.VISIBLE);
        }

        // Matching is exact and case-sensitive. Any other status, null included, shows no icon and
        // the text's own colour.
        switch(String.valueOf(history.getStatus())) {
            case AppConstant.SERVICE_STATUS_OPEN:
                holder.statusImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.service_open));
                holder.statusTextView.setTextColor(activity.getResources().getColor(R.color.textOrange));
                break;
            case AppConstant.SERVICE_STATUS_INPRORESS:
                holder.statusImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.service_progress));
                holder.statusTextView.setTextColor(activity.getResources().getColor(R.color.textBlue));
                break;
            case AppConstant.SERVICE_STATUS_CLOSE:
                holder.statusImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.service_complete));
                holder.statusTextView.setTextColor(activity.getResources().getColor(R.color.textGreen));
                break;
            default:
                // Clearing the icon and restoring the saved colour undoes the styling a recycled
                // row may carry from an earlier status.
                holder.statusImageView.setImageDrawable(null);
                holder.statusTextView.setTextColor(holder.statusColors);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView descriptionTextView;
        private TextView serviceNameTextView;
        private TextView statusTextView;
        private TextView dateTextView;
        private TextView mobileTextView;
        private TextView nameTextView;
        private TextView emailTextView;
        private ImageView statusImageView;
        private LinearLayout descriptionLayout;
        private ColorStateList statusColors;

        public HistoryViewHolder(View view){
            super(view);

            descriptionTextView = view.findViewById(R.id.descriptionTextView);
            serviceNameTextView = view.findViewById(R.id.serviceTextView);
            statusTextView = view.findViewById(R.id.statusTextView);
            // Captured straight after lookup, before any binding recolours the text, so it holds
            // the layout's own colours.
            statusColors = statusTextView.getTextColors();
            dateTextView = view.findViewById(R.id.dateTextView);
            mobileTextView = view.findViewById(R.id.mobileTextView);
            nameTextView = view.findViewById(R.id.nameTextView);
            emailTextView = view.findViewById(R.id.emailTextView);
            statusImageView = view.findViewById(R.id.statsImageView);
            descriptionLayout = view.findViewById(R.id.descriptionLayout);
        }
    }
}
