/*
 * Gives the app its dependency graph through a component manager whose supplier builds
 * InventoryComponentImpl around this application. onCreate injects the application through that
 * component and then calls super.onCreate. generatedComponent always delegates to the same final
 * manager field.
 */
package com.cyritro.mouserinventory;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@SuppressWarnings({"unchecked","rawtypes"})
abstract class BaseInventoryApplication extends Application implements GeneratedComponentManager {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Wrapping this application in ApplicationContextModule makes it the Context and Application
      // that every binding in the graph receives.
      return InventoryComponentImpl.builder().setApplicationContextModule(new ApplicationContextModule(BaseInventoryApplication.this)).build();
    }
  });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  // generatedComponent() must return an InventoryInjector, or the cast throws ClassCastException before
  // super.onCreate.
  @Override
  public void onCreate() {
    // Injects the application before the framework callback runs.
    ((InventoryInjector) generatedComponent()).inject(UnsafeCasts.<InventoryApplication>unsafeCast(this));
    super.onCreate();
  }
}
