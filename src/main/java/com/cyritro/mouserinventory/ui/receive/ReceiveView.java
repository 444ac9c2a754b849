/*
 * Screen actions the presenter calls: show an error, toggle progress and go home.
 */
package com.cyritro.mouserinventory.ui.receive;

import base.BaseView;

public interface ReceiveView extends BaseView {
    void showError(int resId);
    void setProgressVisible(boolean visible);
    void navigateHome();
}
