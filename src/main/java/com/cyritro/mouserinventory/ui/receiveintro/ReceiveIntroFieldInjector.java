/*
 * Sets the presenter field of a ReceiveIntroFragment during injection.
 */
package com.cyritro.mouserinventory.ui.receiveintro;

public final class ReceiveIntroFieldInjector {
  public static void injectPresenter(ReceiveIntroFragment instance,
      ReceiveIntroPresenter presenter) {
    instance.presenter = presenter;
  }
}
