/*
 * Result of a save-loan call as read from JSON: the resulting quantity, an error message and the
 * product-to-location mapping id, each bound to a capitalised key. The fields are public and also
 * have getters and setters, so they can be changed either way.
 */
package com.cyritro.mouserinventory.data.model;

import com.google.gson.annotations.SerializedName;

public class SaveLoanResponse {
    @SerializedName("CurrentQuantity")
    public int currentQuantity;

    @SerializedName("ErrorMessage")
    public String errorMessage;

    @SerializedName("ProductToLocationMappingID")
    public int productToLocationMappingId;

    /**
     * This is the only constructor; the class declares no no-argument one.
     */
    public SaveLoanResponse(int currentQuantity, String errorMessage, int productToLocationMappingId) {
        this.currentQuantity = currentQuantity;
        this.errorMessage = errorMessage;
        this.productToLocationMappingId = productToLocationMappingId;
    }

    public int getCurrentQuantity() {
        return currentQuantity;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getProductToLocationMappingId() {
        return productToLocationMappingId;
    }

    public void setCurrentQuantity(int currentQuantity) {
        this.currentQuantity = currentQuantity;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setProductToLocationMappingId(int productToLocationMappingId) {
        this.productToLocationMappingId = productToLocationMappingId;
    }
}
