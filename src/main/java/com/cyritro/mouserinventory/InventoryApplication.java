/*
 * Application subclass whose onCreate runs the base class's injection first, then setupInjector.
 */
package com.cyritro.mouserinventory;

public class InventoryApplication extends BaseInventoryApplication {

    private void setupInjector() {

    }

    @Override
    public void onCreate() {

        super.onCreate();
        setupInjector();
    }
}
