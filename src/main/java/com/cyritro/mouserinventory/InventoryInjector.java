/*
 * Single-method contract for injecting dependencies into the application instance.
 */
package com.cyritro.mouserinventory;

public interface InventoryInjector {
  void inject(InventoryApplication application);
}
