/*
 * Component interface that UserDialogFragmentBase casts to when injecting the dialog.
 */
package com.cyritro.mouserinventory.ui.main;

public interface UserDialogInjector {
    void inject(UserDialogFragment fragment);
}
