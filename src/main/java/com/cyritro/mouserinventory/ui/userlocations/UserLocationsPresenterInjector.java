package com.cyritro.mouserinventory.ui.userlocations;

/**
 * Assigns a UserLocationsDialogFragment's presenter field directly. This works because the field
 * is package-private and this class is in the same package.
 */
public final class UserLocationsPresenterInjector {
    public static void injectPresenter(UserLocationsDialogFragment injectable, UserLocationsPresenter presenter) {
        injectable.presenter = presenter;
    }
}
