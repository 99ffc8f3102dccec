/*
 * Each of the seven values is a plain string copied from the JSON key in its annotation, and
 * nothing is parsed, so status and updated_date keep the server's text and a missing key reads
 * back as null.
 */
package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

/**
 * One service request of a lift and its state.
 */
public class ServiceHistory {

    @SerializedName("service_name")
    private String serviceName;

    @SerializedName("description")
    private String description;

    @SerializedName("status")
    private String status;

    @SerializedName("updated_date")
    private String updatedDate;

    /**
     * The name, mobile_no and email keys are read as sent, with no format check.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("mobile_no")
    private String mobileNo;

    @SerializedName("email")
    private String email;

    public String getServiceName() {
        return serviceName;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public String getName() {
        return name;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getEmail() {
        return email;
    }
}
