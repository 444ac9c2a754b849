package com.cyritro.mouserinventory;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Like BaseHiltActivity, carries GeneratedComponent alongside its fragment-scoped interfaces.
 */
public abstract class BaseHiltFragment implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
