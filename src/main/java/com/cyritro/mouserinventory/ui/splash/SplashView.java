/*
 * Navigation callbacks that SplashPresenter calls once auto-login has a result.
 */
package com.cyritro.mouserinventory.ui.splash;

import base.BaseView;

public interface SplashView extends BaseView {
    public void openMain();
    public void openLogin();
}
