package com.cyritro.mouserinventory.ui.orderdetail;

/**
 * Sets the package-private presenter field. Until this runs the field is null, which onDestroy guards
 * against.
 */
public final class PresenterInjector {
    public static void injectPresenter(OrderDetailFragment fragment,
                                       OrderDetailPresenter presenter) {
        fragment.presenter = presenter;
    }
}
