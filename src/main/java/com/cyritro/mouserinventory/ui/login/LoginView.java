/*
 * Calls LoginPresenter makes on the login screen: loading state, field and login errors,
 * navigation, URLs and dialogs.
 */
package com.cyritro.mouserinventory.ui.login;

import base.BaseView;

public interface LoginView extends BaseView {
    void setLoading(boolean isLoading);
    void showLoginError();
    void openUrl(String url);
    void navigateToMain();
    void showUsernameError(int errorId);
    void showPasswordError(int errorId);
    void showLoginForm();
    void showRegisterDialog();
}
