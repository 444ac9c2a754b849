/*
 * Abstract retained component type that joins the Hilt activity-retained component with entry
 * points for building activity components and reading the retained lifecycle.
 */
package com.cyritro.mouserinventory;

public abstract class BaseActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {}
