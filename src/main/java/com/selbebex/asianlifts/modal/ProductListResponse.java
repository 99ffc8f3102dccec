/*
 * Gson maps the product_list array to Product objects and page_count to the int below.
 */
package com.selbebex.asianlifts.modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the product list.
 */
public class ProductListResponse extends BaseResponse {

    @SerializedName("product_list")
    private List<Product> productList;

    /**
     * Stays 0 when the reply has no page_count key, since the field has no initial value.
     */
    @SerializedName("page_count")
    private int page_count;

    public List<Product> getProductList() {
        return productList;
    }

    public int getPage_count() {
        return page_count;
    }
}
