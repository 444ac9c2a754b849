/*
 * Component interface that MainActivityBase casts to when injecting MainActivity.
 */
package com.cyritro.mouserinventory.ui.main;

public interface MainActivityInjector {
    void inject(MainActivity main);
}
