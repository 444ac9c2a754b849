/*
 * Assigns a UserProfilePresenter to a UserDialogFragment's package-visible presenter field.
 */
package com.cyritro.mouserinventory.ui.main;

public final class UserDialogFieldInjector {
    public static void injectPresenter(
            UserDialogFragment instance, UserProfilePresenter presenter) {
        instance.presenter = presenter;
    }
}
