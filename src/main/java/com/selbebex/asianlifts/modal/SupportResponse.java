package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the service id check: the customer of that lift.
 */
public class SupportResponse extends BaseResponse {

    @SerializedName("customer_details")
    private CustomerDetails customerDetails;

    public CustomerDetails getCustomerDetails() {
        return customerDetails;
    }
}
