package com.cyritro.mouserinventory.ui.login;

public final class LoginPresenterInjector {
    // Sets the presenter on LoginActivity
    public static void setPresenter(LoginActivity instance, LoginPresenter presenter) {
        // Writes the package-private field directly. This must happen before
        // LoginActivity.initialize().
        instance.presenter = presenter;
    }
}
