/*
 * Assigns a SplashActivity's presenter field directly. This works because the field is
 * package-private and this class is in the same package.
 */
package com.cyritro.mouserinventory.ui.splash;

public final class SplashPresenterInjector {
    public static void injectPresenter(SplashActivity injectable, SplashPresenter presenter) {
        injectable.presenter = presenter;
    }
}
