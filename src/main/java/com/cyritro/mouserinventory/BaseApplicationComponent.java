package com.cyritro.mouserinventory;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Also implements GeneratedComponent, as BaseFragmentComponent and BaseViewModelComponent do.
 */
public abstract class BaseApplicationComponent implements InventoryInjector,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
