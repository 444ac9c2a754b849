/*
 * Assigns a ScannerInfoFragment's presenter field directly. This compiles only because that field
 * is package-private and this class is in the same package.
 */
package com.cyritro.mouserinventory.ui.scaninfo;

public final class ScannerInfoPresenterInjector {
    public static void injectPresenter(ScannerInfoFragment injectable, ScannerInfoPresenter presenter) {
        injectable.presenter = presenter;
    }
}
