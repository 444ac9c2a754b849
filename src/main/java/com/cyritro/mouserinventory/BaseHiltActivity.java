package com.cyritro.mouserinventory;

import loan.LoanInjector;

/**
 * Also implements LoanInjector, as UiCallbackHub and BaseHiltFragment do.
 */
public abstract class BaseHiltActivity implements InventoryInjector,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, LoanInjector {
}
