package com.selbebex.asianlifts.modal;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a list of images to the zoom screen as an intent extra.
 */
public class ImageUrls implements Serializable {

    private List<ImageList> imageList;

    public List<ImageList> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageList> imageList) {
        this.imageList = imageList;
    }
}
