/*
 * Callbacks the presenter uses to drive the screen: loading state, per-field errors, save-button
 * state, the leave prompt, error dialogs and closing.
 */
package com.cyritro.mouserinventory.ui.addconsumer;

import base.BaseView;

public interface AddConsumerView extends BaseView {

  void setLoading(boolean loading);

  void showEmailError();
  void showFirstNameError();
  void showLastNameError();

  void showUnsavedChangesDialog();

  void closeScreen();

  /**
   * resId is a string resource id that is passed through to the error dialog.
   */
  void showError(int resId);

  void setSaveEnabled(boolean enabled);

}
