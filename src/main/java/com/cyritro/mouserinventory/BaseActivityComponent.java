/*
 * Abstract activity-level component type that joins the login, main and splash activity injectors
 * with the Hilt activity component and its view-model factory and fragment-builder entry points.
 */
package com.cyritro.mouserinventory;

import com.cyritro.mouserinventory.ui.login.LoginActivityInjector;
import com.cyritro.mouserinventory.ui.main.MainActivityInjector;
import com.cyritro.mouserinventory.ui.splash.SplashActivityInjector;

public abstract class BaseActivityComponent implements LoginActivityInjector, MainActivityInjector,
    SplashActivityInjector, dagger.hilt.android.components.ActivityComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {}
