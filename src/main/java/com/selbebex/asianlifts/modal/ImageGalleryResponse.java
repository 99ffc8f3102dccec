package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the image list call for one category.
 */
public class ImageGalleryResponse extends BaseResponse {

    @SerializedName("image_list")
    private List<ImageList> imageList;

    public List<ImageList> getImageList() {
        return imageList;
    }
}
