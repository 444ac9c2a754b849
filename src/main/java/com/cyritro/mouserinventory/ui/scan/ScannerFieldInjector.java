/*
 * Assigns the presenter field of a ScannerFragment during injection.
 */
package com.cyritro.mouserinventory.ui.scan;

public final class ScannerFieldInjector {
  public static void injectPresenter(ScannerFragment instance, ScannerPresenter presenter) {
    instance.presenter = presenter;
  }
}
