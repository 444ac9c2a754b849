/*
 * Assigns the presenter to the fragment's package-visible presenter field.
 */
package com.cyritro.mouserinventory.ui.order;

public final class OrderPresenterInjector {
    public static void injectPresenter(OrderFragment fragment, OrderPresenter presenter) {
        fragment.presenter = presenter;
    }
}
