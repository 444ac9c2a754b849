package com.cyritro.mouserinventory;

import loan.LoanInjector;

/**
 * Also implements LoanInjector, as UiCallbackHub and BaseHiltFragment do.
 */
public abstract class BaseHiltActivity implements InventoryInjector,
        dagger.hilt.android.internal.managers.b_2.b_3, LoanInjector {
}
