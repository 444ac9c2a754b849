package com.cyritro.mouserinventory.ui.userlocations;

/**
 * The object from generatedComponent() must implement this, or injectIfNeeded's cast fails.
 */
public interface UserLocationsDialogFragmentInjector {
    void inject(UserLocationsDialogFragment userLocationsDialogFragment);
}
