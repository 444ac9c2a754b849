/*
 * Reports a new quantity for the row at the given position.
 */
package com.cyritro.mouserinventory.ui.order;

public interface QuantityChangeListener {
    void onQuantityChanged(int position, int quantity);
}
