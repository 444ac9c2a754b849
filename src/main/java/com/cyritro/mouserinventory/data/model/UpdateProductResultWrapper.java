package com.cyritro.mouserinventory.data.model;

import a4.c_2;

/**
 * Holds the save result in one field. There is no no-argument constructor, and a null result is
 * stored as given.
 */
public class UpdateProductResultWrapper {

    @c_2("SaveUpdateProductDetailsResult")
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
