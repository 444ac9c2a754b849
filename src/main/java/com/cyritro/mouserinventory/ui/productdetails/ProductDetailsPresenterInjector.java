/*
 * Sets a fragment's package-private presenter field from outside ProductDetailsFragment.
 */
package com.cyritro.mouserinventory.ui.productdetails;

public final class ProductDetailsPresenterInjector {
    public static void injectPresenter(ProductDetailsFragment instance, ProductDetailsPresenter presenter) {
        instance.presenter = presenter;
    }
}
