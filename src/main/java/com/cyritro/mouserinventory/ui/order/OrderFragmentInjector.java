/*
 * Lets the Hilt component inject the members of an OrderFragment.
 */
package com.cyritro.mouserinventory.ui.order;

public interface OrderFragmentInjector {
    void injectFragment(OrderFragment orderFragment);
}
