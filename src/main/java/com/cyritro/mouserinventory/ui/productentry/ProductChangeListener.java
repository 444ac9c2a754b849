/*
 * Callback that receives a selected product together with its list position.
 */
package com.cyritro.mouserinventory.ui.productentry;

import com.cyritro.mouserinventory.data.model.Product;

public interface ProductChangeListener {
    void onProductSelected(int position, Product product);
}
