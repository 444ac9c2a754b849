/*
 * Gson envelope for a reply whose Products array holds the product list, returned by getProducts.
 */
package com.cyritro.mouserinventory.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductWrapper {

    @SerializedName("Products")
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
