/*
 * Declares the one injection call the base fragment makes to fill ProductDetailsFragment.
 */
package com.cyritro.mouserinventory.ui.productdetails;

public interface ProductDetailsComponent {
    void injectFragment(ProductDetailsFragment fragment);
}
