package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of the app info call. Gson fills the fields by the JSON names below, so renaming a Java
 * field is harmless but changing a serialized name stops that value from being read.
 */
public class AppInfo extends BaseResponse {

    @SerializedName("new_lift")
    private String newLiftBanner;

    @SerializedName("offer_lift")
    private String offerBanner;

    /**
     * Primitive int, so a reply without update_status leaves it at 0, not null.
     */
    @SerializedName("update_status")
 private int updateStatus;

    /**
     * Get the New Lift Banner
     * @return The newLiftBanner
     */
    public String getNewLiftBanner() {
        return newLiftBanner;
    }

    /**
     * Set the New Lift Banner
     * @param newLiftBanner The newLiftBanner
     */
    public void setNewLiftBanner(String newLiftBanner) {
        this.newLiftBanner = newLiftBanner;
    }

    /**
     * Get the Offer Banner
     * @return The offerBanner
     */
    public String getOfferBanner() {
        return offerBanner;
    }

    /**
     * Set the Offer Banner
     * @param offerBanner The offerBanner
     */
    public void setOfferBanner(String offerBanner) {
        this.offerBanner = offerBanner;
    }


    /**
     * Get the updateStatus
     * @return The updateStatus
     */
    public int getUpdateStatus() {
        return updateStatus;
    }

    /**
     * Set the updateStatus
     * @param updateStatus The updateStatus
     */
    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

}
