package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One gallery image, named relative to the image URL of the server.
 */
public class ImageList implements Serializable {

    @SerializedName("image_name")
    private String imageName;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
