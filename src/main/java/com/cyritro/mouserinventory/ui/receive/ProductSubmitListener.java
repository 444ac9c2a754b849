/*
 * Callback through which the receive list hands on the typed bin name, the bin count, the stock
 * locations and the product.
 */
package com.cyritro.mouserinventory.ui.receive;

import com.cyritro.mouserinventory.data.model.ProductLocation;
import com.cyritro.mouserinventory.data.model.ScanProduct;

import java.util.ArrayList;

public interface ProductSubmitListener {
    void onSubmit(String binName, String numberAdded, ArrayList<ProductLocation> locationsList, ScanProduct product);
}
