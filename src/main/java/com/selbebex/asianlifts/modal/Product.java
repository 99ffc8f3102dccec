/*
 * Gson fills both fields from the JSON keys named in the annotations; a key missing from the reply
 * leaves its field null.
 */
package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

/**
 * A product with its image.
 */
public class Product {

    @SerializedName("product_name")
    private String productName;

    @SerializedName("product_image")
    private String productImage;

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }
}
