/*
 * Injection entry point that ProductLendFragmentBase casts its generated component to and calls
 * once on attach.
 */
package com.cyritro.mouserinventory.ui.lend;

public interface ProductLendInjector{
    public void inject(ProductLendFragment fragment);
}
