package com.cyritro.mouserinventory.ui.splash;

/**
 * The object from generatedComponent() must implement this, or inject's cast fails.
 */
public interface SplashActivityInjector {
    void inject(SplashActivity splashActivity);
}
