/*
 * Assigns the fragment's presenter field, which package access makes reachable.
 */
package com.cyritro.mouserinventory.ui.addconsumer;

public final class AddConsumerInjector {
  public static void injectPresenter(AddConsumerFragment target,
      AddConsumerPresenter presenter) {
    target.presenter = presenter;
  }

}
