/*
 * Wraps the history_list array of a reply, read by Gson into ServiceHistory items; it stays null
 * when the field is missing.
 */
package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The service history of a lift.
 */
public class HistoryCustomerDetails {

    @SerializedName("history_list")
    private List<ServiceHistory> historyList;

    public List<ServiceHistory> getHistoryList() {
        return historyList;
    }
}
