package com.cyritro.mouserinventory.ui.cyclecount;

import com.cyritro.mouserinventory.data.model.Product;

import base.BaseView;

import java.util.List;

/**
 * Screen contract for cycle counting. The presenter drives the product list, search, scanner,
 * counts and progress through these calls.
 */
public interface CycleCountView extends BaseView {
    void showProducts(List<Product> products);

    void showEmptyState();

    void hideProgress();

    void showMessage(String message);

    void setRefreshing(boolean refreshing);

    void clearSearch();

    void showCount(int total, int counted);

    void showSearchResults(List<Product> products);

    void selectProduct(Product product);

    void removeProduct(Product product);

    void clearList();

    void addProduct(Product product);

    void showScanner();

    void setSearchEnabled(boolean b);

    void showError(int cycle_count_error_add);
}
