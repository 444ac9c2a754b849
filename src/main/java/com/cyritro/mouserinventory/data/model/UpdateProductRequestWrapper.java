/*
 * Wraps one UpdatedProductDetailsBody in an outer object under the field product; the only
 * constructor requires that body.
 */
package com.cyritro.mouserinventory.data.model;

public class UpdateProductRequestWrapper {

    private UpdatedProductDetailsBody product;

    public UpdateProductRequestWrapper(UpdatedProductDetailsBody product) {
        this.product = product;
    }

    public UpdatedProductDetailsBody getProduct() {
        return product;
    }

    public void setProduct(UpdatedProductDetailsBody product) {
        this.product = product;
    }
}
