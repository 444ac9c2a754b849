/*
 * Component entry point that injects dependencies into a ScannerFragment.
 */
package com.cyritro.mouserinventory.ui.scan;

public interface ScannerInjector {
  void inject(ScannerFragment fragment);
}
