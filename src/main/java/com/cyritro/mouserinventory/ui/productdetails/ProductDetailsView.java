/*
 * Lists the calls ProductDetailsPresenter makes to its screen, so the presenter can drive
 * ProductDetailsFragment without touching Android views.
 */
package com.cyritro.mouserinventory.ui.productdetails;

import com.cyritro.mouserinventory.data.model.Product;

import base.BaseView;

public interface ProductDetailsView extends BaseView {
    void navigateBack();

    void onProductSaved(Product product);

    void onQuantityUpdated(int updatedQuantity);

    void openProductEntry(Product product);

    void setCycleCountVisible(boolean visible);

    void setManufacturerDetailsVisible(boolean visible);

    void setQuantityEditMode(boolean isCycleCount);

    void setUpdateButtonVisible(boolean visible);

    void setUpdateInProgress(boolean inProgress);

    void showError(int messageResourceId);

    void showProductDetails();

    /**
     * goBack decides what confirming does in the fragment: true leaves the screen and false opens
     * product entry.
     */
    void showUnsavedDialog(boolean goBack);
}
