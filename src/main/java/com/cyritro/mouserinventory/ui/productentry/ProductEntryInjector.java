/*
 * Contract that injects a ProductEntryFragment; injectIfNeeded casts the component to it.
 */
package com.cyritro.mouserinventory.ui.productentry;

public interface ProductEntryInjector {
    void inject(ProductEntryFragment fragment);
}
