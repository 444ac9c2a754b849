/*
 * Callbacks that ProductLendPresenter uses to drive the lend screen, implemented by
 * ProductLendFragment.
 */
package com.cyritro.mouserinventory.ui.lend;

import base.BaseView;

public interface ProductLendView extends BaseView {
    void showInventoryPage();

    void navigateBack();

    void setAddButtonEnabled(boolean enabled);

    void showUnsavedChangesDialog();

    void showQuantityError(int error);

    void showDatePicker();
}
