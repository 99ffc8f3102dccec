/*
 * Service-history reply model that Gson fills with the inherited BaseResponse fields plus one
 * nested customer-details object.
 */
package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

public class ServiceHistoryResponse extends BaseResponse{

    /**
     * Read from the JSON key customer_details; stays null when the reply omits it.
     */
    @SerializedName("customer_details")
    private HistoryCustomerDetails customerDetails;

    /**
     * @return HistoryCustomerDetails
     */
    public HistoryCustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    /**
     * @param customerDetails  The customer details
     */
    public void setCustomerDetails(HistoryCustomerDetails customerDetails) {
        this.customerDetails = customerDetails;
    }


}
