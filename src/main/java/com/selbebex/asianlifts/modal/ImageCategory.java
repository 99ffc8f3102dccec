/*
 * One category read by Gson from the category list reply, with a numeric id, a name and an image
 * field, all read-only.
 */
package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

/**
 * A category of the image gallery.
 */
public class ImageCategory {

    /**
     * An int here, while ImageGalleryActivity reads the category id back from its extras as a
     * String.
     */
    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("category_image")
    private String categoryImage;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }
}
