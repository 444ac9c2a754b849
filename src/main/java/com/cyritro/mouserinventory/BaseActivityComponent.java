package com.cyritro.mouserinventory;

import com.cyritro.mouserinventory.ui.login.LoginActivityInjector;
import com.cyritro.mouserinventory.ui.main.MainActivityInjector;
import com.cyritro.mouserinventory.ui.splash.SplashActivityInjector;

/**
 * One component type serves the login, main and splash activities through their injector
 * interfaces.
 */
public abstract class BaseActivityComponent implements LoginActivityInjector, MainActivityInjector,
    SplashActivityInjector, t5.a_2, w5.a_2.a_3, dagger.hilt.android.internal.managers.f_2.a_2,
    y5.a_2 {}
