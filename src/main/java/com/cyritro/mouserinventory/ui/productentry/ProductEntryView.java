/*
 * Screen operations the presenter calls: field errors, loading and save-button state, image
 * picking, the discard dialog and back navigation.
 */
package com.cyritro.mouserinventory.ui.productentry;

import base.BaseView;

public interface ProductEntryView extends BaseView {
    void showNameError();

    void openImagePicker();

    void setLoading(boolean loading);

    void showUnsavedChangesDialog();

    void setSaveEnabled(boolean enabled);

    void showSaveError();

    void navigateBack();

    void showManufacturerNumberError();

    void showQuantityError();

    void navigateBackAfterSave();
}
