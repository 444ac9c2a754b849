/*
 * Lists the calls the presenter makes on its screen: loading state, button look, navigation,
 * discard dialog and errors.
 */
package com.cyritro.mouserinventory.ui.orderdetail;

import base.BaseView;

public interface OrderDetailView extends BaseView {
    void setLoading(boolean isLoading);
    void navigateBack();
    void setAddButtonEnabled(boolean isValidNumber);
    void showUnsavedChangesDialog();
    void showError(int errorTextResourceId);
    void showOrderPage();
}
