/*
 * Callbacks that ReceiveIntroPresenter uses to drive its screen: progress, error display, and
 * navigation to the scanner, info and receive screens.
 */
package com.cyritro.mouserinventory.ui.receiveintro;

import base.BaseView;

import com.cyritro.mouserinventory.data.model.events.ReceiveResponse;

public interface ReceiveIntroView extends BaseView {
    void showScanner();
    void showProgress(boolean isVisible);
    void showNoProductError();
    void showScannerInfo();
    void showReceive(ReceiveResponse receiveResponse);
    void showIbmError();
}
