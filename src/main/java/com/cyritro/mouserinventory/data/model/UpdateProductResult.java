/*
 * Holds the outcome of a product update: the success and exists flags and the product GUID, which
 * Gson reads from the JSON keys Success, Exists and ProductGuid.
 */
package com.cyritro.mouserinventory.data.model;

import com.google.gson.annotations.SerializedName;

public class UpdateProductResult {

    @SerializedName("Exists")
    private boolean exists;

    @SerializedName("ProductGuid")
    private String productGuid;

    @SerializedName("Success")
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

    /**
     * Renders all three fields with the GUID in single quotes, so a null GUID appears as 'null' in
     * the text.
     */
    @Override
    public String toString() {
        return "UpdateProductResult{" +
                "exists=" + exists +
                ", productGuid='" + productGuid + '\'' +
                ", success=" + success +
                '}';
    }
}
