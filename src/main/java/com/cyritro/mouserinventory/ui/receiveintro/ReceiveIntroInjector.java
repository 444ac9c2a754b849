/*
 * Component entry point that injects dependencies into a ReceiveIntroFragment.
 */
package com.cyritro.mouserinventory.ui.receiveintro;

public interface ReceiveIntroInjector {
  void inject(ReceiveIntroFragment fragment);
}
