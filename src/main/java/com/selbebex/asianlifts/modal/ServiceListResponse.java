package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceListResponse extends BaseResponse{
    /**
     * Gson fills this from the service_list array. It stays null, not empty, when the key is
     * missing.
     */
    @SerializedName("service_list")
    private List<AsianService> serviceList;

    /**
     * Get the service list
     * @return The serviceList
     */
    public List<AsianService> getServiceList() {
        return serviceList;
    }

    /**
     * Set the service list
     * @param serviceList The serviceList
     */
    public void setServiceList(List<AsianService> serviceList) {
        this.serviceList = serviceList;
    }

}
