/*
 * Callbacks that ScannerPresenter uses to drive the scanner screen: progress, error dialogs built
 * from string resource ids, and navigation to product, order, lend, receive or info screens.
 */
package com.cyritro.mouserinventory.ui.scan;

import base.BaseView;

import com.cyritro.mouserinventory.data.model.Product;
import com.cyritro.mouserinventory.data.model.events.ReceiveResponse;

public interface ScannerView extends BaseView {
    void showProductDetails(Product product);
    void showProgress(boolean isVisible);
    void showError(int title, int body);
    void showOrderDetail(Product product);
    void showScannerInfo();
    void showProductLend(Product product);
    void showReceive(ReceiveResponse receiveResponse);
}
