package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A kind of service support that can be asked for.
 */
public class AsianService implements Serializable {

    @SerializedName("service_id")
    private int serviceId;

    @SerializedName("service_name")
    private String serviceName;

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }
}
