package com.cyritro.mouserinventory;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Like BaseApplicationComponent, carries GeneratedComponent alongside its view model interfaces.
 */
public abstract class BaseViewModelComponent implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
