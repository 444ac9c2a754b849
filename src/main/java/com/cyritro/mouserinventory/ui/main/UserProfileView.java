/*
 * Calls UserProfilePresenter makes on the profile dialog: show a user, go to login.
 */
package com.cyritro.mouserinventory.ui.main;

import base.BaseView;

import com.cyritro.mouserinventory.data.model.User;

public interface UserProfileView extends BaseView {
    void navigateToLogin();
    void showUser(User user);
}
