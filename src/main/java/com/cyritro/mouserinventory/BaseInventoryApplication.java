package com.cyritro.mouserinventory;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Base for InventoryApplication; it owns the application component manager.
 */
@SuppressWarnings({"unchecked","rawtypes"})
abstract class BaseInventoryApplication extends Application implements y5.b_2 {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Each run of the supplier builds a new component from this application.
      return InventoryComponentImpl.builder().setApplicationContextModule(new x5.a_2(BaseInventoryApplication.this)).build();
    }
  });

  @Override
  public final Object O() {
    return componentManager().O();
  }

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  // O() must return an InventoryInjector, or the cast throws ClassCastException before
  // super.onCreate.
  @Override
  public void onCreate() {
    // Injects the application before the framework callback runs.
    ((InventoryInjector) O()).inject((InventoryApplication) y5.d_2.a(this));
    super.onCreate();
  }
}
