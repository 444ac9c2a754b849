/*
 * Assigns the presenter straight into the fragment's package-visible field.
 */
package com.cyritro.mouserinventory.ui.lend;

public final class ProductLendInjections {
    public static void injectPresenter(ProductLendFragment fragment, ProductLendPresenter presenter) {
        fragment.presenter = presenter;
    }
}
