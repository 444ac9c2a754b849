package com.cyritro.mouserinventory.ui.productentry;

import com.cyritro.mouserinventory.data.model.Product;

/**
 * Callback that receives a product together with a position.
 */
public interface ProductClickListener {
    void onProductSelected(int position, Product product);
}
