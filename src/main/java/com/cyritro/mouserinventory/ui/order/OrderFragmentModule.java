/*
 * Declares an empty module class with only a public no-argument constructor.
 */
package com.cyritro.mouserinventory.ui.order;

public final class OrderFragmentModule {
    public OrderFragmentModule() {
    }
}
