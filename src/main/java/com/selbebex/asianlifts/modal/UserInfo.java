package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the login call; stored as the logged-in user.
 */
public class UserInfo extends BaseResponse {

    @SerializedName("customer_details")
    private CustomerDetails customerDetails;

    public CustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    public void setCustomerDetails(CustomerDetails customerDetails) {
        this.customerDetails = customerDetails;
    }
}
