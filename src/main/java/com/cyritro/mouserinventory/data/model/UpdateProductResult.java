package com.cyritro.mouserinventory.data.model;

import a4.c_2;

/**
 * Outcome of a product save. Both flags default to false, so an unset result reads as neither
 * existing nor successful. productGuid defaults to null.
 */
public class UpdateProductResult {

    @c_2("Exists")
    private boolean exists;

    @c_2("ProductGuid")
    private String productGuid;

    @c_2("Success")
    private boolean success;

    public String getProductGuid() {
        return productGuid;
    }

    public boolean isExists() {
        return exists;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    public void setProductGuid(String productGuid) {
        this.productGuid = productGuid;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "UpdateProductResult{" +
                "exists=" + exists +
                ", productGuid='" + productGuid + '\'' +
                ", success=" + success +
                '}';
    }
}
