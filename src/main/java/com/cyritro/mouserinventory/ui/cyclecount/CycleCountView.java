/*
 * Callbacks that the cycle count screen implements: showing, appending and dimming product lists,
 * refresh and load-more states, placeholders and titles given as resource ids, and opening the
 * scanner, order, details and lend screens.
 */
package com.cyritro.mouserinventory.ui.cyclecount;

import com.cyritro.mouserinventory.data.model.Product;

import base.BaseView;

import java.util.List;

public interface CycleCountView extends BaseView {
    void appendProducts(List<Product> products);

    void dimList();

    void reloadAfterSave();

    void setSearchQuery(String query);

    void setRefreshing(boolean refreshing);

    void openScanner();

    void showPlaceholder(int titleRes, int bodyRes);

    void showProducts(List<Product> products);

    void openOrderDetail(Product product);

    void openProductDetails(Product product);

    void showLoadMoreError();

    void openProductLend(Product product);

    void undimList();

    void setLoadingMore(boolean loading);

    void setScreenTitle(int titleRes);
}
