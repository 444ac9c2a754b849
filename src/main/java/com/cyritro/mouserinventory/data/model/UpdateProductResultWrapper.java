/*
 * Matches an outer JSON object whose key SaveUpdateProductDetailsResult holds an
 * UpdateProductResult, so the flags and GUID are read through getSaveUpdateProductDetailsResult;
 * it declares only a one-argument constructor and no no-arg one.
 */
package com.cyritro.mouserinventory.data.model;

import com.google.gson.annotations.SerializedName;

public class UpdateProductResultWrapper {

    @SerializedName("SaveUpdateProductDetailsResult")
    private UpdateProductResult saveUpdateProductDetailsResult;

    public UpdateProductResultWrapper(UpdateProductResult saveUpdateProductDetailsResult) {
        this.saveUpdateProductDetailsResult = saveUpdateProductDetailsResult;
    }

    public UpdateProductResult getSaveUpdateProductDetailsResult() {
        return saveUpdateProductDetailsResult;
    }

    public void setSaveUpdateProductDetailsResult(UpdateProductResult saveUpdateProductDetailsResult) {
        this.saveUpdateProductDetailsResult = saveUpdateProductDetailsResult;
    }
}
