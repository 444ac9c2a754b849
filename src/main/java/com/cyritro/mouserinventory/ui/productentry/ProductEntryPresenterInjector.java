/*
 * Writes the presenter directly into ProductEntryFragment's package-private presenter field.
 */
package com.cyritro.mouserinventory.ui.productentry;

public final class ProductEntryPresenterInjector {
    public static void injectPresenter(
            ProductEntryFragment fragment, ProductEntryPresenter presenter) {
        fragment.presenter = presenter;
    }
}
