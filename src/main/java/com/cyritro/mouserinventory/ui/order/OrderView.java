/*
 * Lists what OrderPresenter calls on the order screen: loading, items, placeholders, dialogs, save
 * and list locking, title updates and navigation back or to cycle count.
 */
package com.cyritro.mouserinventory.ui.order;

import com.cyritro.mouserinventory.data.model.CartItem;

import base.BaseView;

import java.util.ArrayList;

public interface OrderView extends BaseView {
    void popBackStack();

    void showCartItems(ArrayList<CartItem> cartItems);

    void setSaveEnabled(boolean enabled);

    /**
     * fromEdit true means there are unsaved edits, so the implementation asks before leaving.
     */
    void navigateToCycleCount(boolean fromEdit);

    void showLoading(boolean loading);

    void showUnsavedDialog();

    void showErrorPlaceholder(int title, int description);

    void clearCartItems();

    void setCartLoading(boolean loading);

    void showSuccessMessage(int messageRes);

    void setSaving(boolean saving);

    void setListLocked(boolean locked);

    void showErrorDialog(int title, int message);

    void updateTitle();
}
