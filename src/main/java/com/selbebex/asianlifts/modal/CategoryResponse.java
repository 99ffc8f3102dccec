/*
 * Adds the category_list array, read by Gson into ImageCategory objects, to the error flag and
 * message of BaseResponse; the list stays null when the reply lacks the field.
 */
package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the image category list call.
 */
public class CategoryResponse extends BaseResponse {

    @SerializedName("category_list")
    private List<ImageCategory> categoryList;

    public List<ImageCategory> getCategoryList() {
        return categoryList;
    }
}
