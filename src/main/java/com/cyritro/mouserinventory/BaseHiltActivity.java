package com.cyritro.mouserinventory;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Also implements GeneratedComponent, as UiCallbackHub and BaseHiltFragment do.
 */
public abstract class BaseHiltActivity implements InventoryInjector,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
