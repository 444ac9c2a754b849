package com.cyritro.mouserinventory.ui.login;

// The Injector to inject Hilt component of Activities
public interface LoginActivityInjector {
    /**
     * The generated component is cast to this type in LoginActivityBase.injectActivity.
     */
    void inject(LoginActivity login);
}
