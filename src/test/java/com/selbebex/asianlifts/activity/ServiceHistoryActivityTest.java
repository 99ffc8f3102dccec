/*
 * Checks the logged-in service history list. Rows are bound by hand: each status must set its text
 * colour and icon, and the first row must show its date as formatted text. A separately built
 * adapter then binds an item with no status, to check that such a row still binds and shows its
 * name.
 */
package com.selbebex.asianlifts.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbebex.asianlifts.AppTestBase;
import com.google.gson.Gson;
import com.selbebex.asianlifts.R;
import com.selbebex.asianlifts.adapter.HistoryAdapter;
import com.selbebex.asianlifts.modal.ServiceHistory;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ServiceHistoryActivityTest extends AppTestBase {

    @Test
    public void listsLiftHistoryWithStatusIconColourAndDate() {
        logIn("anita@example.com", "anita123");
        ServiceHistoryActivity history = start(ServiceHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.serviceRecyclerView);
        waitFor(() -> list.getAdapter() != null);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Four items come back, and only the first three, one per status, are checked row by row.
        assertEquals(4, adapter.getItemCount());
        // Each entry pairs the expected icon resource with the expected status colour, in the same
        // order as statuses.
        int[][] expected = {{R.drawable.service_open, R.color.textOrange},
                {R.drawable.service_progress, R.color.textBlue}, {R.drawable.service_complete, R.color.textGreen}};
        String[] statuses = {"Open", "In Progress", "Completed"};
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(row, i);
            TextView status = row.itemView.findViewById(R.id.statusTextView);
            assertEquals(statuses[i], status.getText().toString());
            // The colour is resolved against the activity, so it is compared as the final colour
            // value and not as a resource id.
            assertEquals(ContextCompat.getColor(history, expected[i][1]), status.getCurrentTextColor());
            ImageView icon = row.itemView.findViewById(R.id.statsImageView);
            // getCreatedFromResId reports which drawable resource the icon was loaded from.
            assertEquals(expected[i][0], shadowOf(icon.getDrawable()).getCreatedFromResId());
            if (i == 0) {
                assertEquals("12 Jun 2024 09:15 AM", ((TextView) row.itemView.findViewById(R.id.dateTextView)).getText().toString());
            }
        }

        // The JSON has no status field, so binding meets a null status. The row passes if binding
        // does not throw and the service name shows.
        ServiceHistory noStatus = new Gson().fromJson("{\"service_name\":\"Door check\",\"updated_date\":\"2024-06-12 09:15:00\"}", ServiceHistory.class);
        HistoryAdapter rows = new HistoryAdapter(Collections.singletonList(noStatus), history);
        HistoryAdapter.HistoryViewHolder row = rows.onCreateViewHolder(list, 0);
        rows.onBindViewHolder(row, 0);
        assertEquals("Door check", ((TextView) row.itemView.findViewById(R.id.serviceTextView)).getText().toString());
    }
}
