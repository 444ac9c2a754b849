package com.cyritro.mouserinventory.ui.orderdetail;

/**
 * HiltBaseFragment.inject casts the object from generatedComponent() to this type.
 */
public interface FragmentInjector {
    void inject(OrderDetailFragment fragment);
}
