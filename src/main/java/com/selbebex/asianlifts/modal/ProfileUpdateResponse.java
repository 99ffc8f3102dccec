package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the profile update: the name of the stored profile picture.
 */
public class ProfileUpdateResponse extends BaseResponse {

    @SerializedName("profile_image")
    private String profileImage;

    public String getProfileImage() {
        return profileImage;
    }
}
