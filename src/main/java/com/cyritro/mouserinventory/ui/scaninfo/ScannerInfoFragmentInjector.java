package com.cyritro.mouserinventory.ui.scaninfo;

/**
 * The object from generatedComponent() must implement this, or injectIfNeeded's cast fails.
 */
public interface ScannerInfoFragmentInjector {
    void inject(ScannerInfoFragment scannerInfoFragment);
}
