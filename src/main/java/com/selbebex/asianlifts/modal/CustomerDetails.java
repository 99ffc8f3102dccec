/*
 * Carries one customer record from the web API, mapped field by field by Gson from its JSON names,
 * and is Serializable so it can be stored whole. The customer, service, name, email, phone,
 * address, company and picture fields have setters for editing; the user id, user name and user
 * mobile number have only getters, so they keep the values the server sent.
 */
package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A customer and the app user of that customer.
 */
public class CustomerDetails implements Serializable {

    @SerializedName("customer_id")
    private int customerId;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("service_id")
    private int serviceId;

    @SerializedName("customer_name")
    private String customerName;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("email_id")
    private String userEmailId;

    /**
     * user_mobile_no and mobile_no are two separate numbers; only mobile_no can be changed here.
     */
    @SerializedName("user_mobile_no")
    private String userMobileNo;

    @SerializedName("mobile_no")
    private String mobileNo;

    @SerializedName("address")
    private String address;

    @SerializedName("company_name")
    private String companyName;

    /**
     * Holds whatever the server sends under profile_image; nothing here builds a URL from it.
     */
    @SerializedName("profile_image")
    private String profileImage;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getUserId() {
        return userId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserEmailId() {
        return userEmailId;
    }

    public void setUserEmailId(String userEmailId) {
        this.userEmailId = userEmailId;
    }

    public String getUserMobileNo() {
        return userMobileNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }
}
