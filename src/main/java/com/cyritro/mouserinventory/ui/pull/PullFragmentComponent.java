/*
 * Injection entry point that supplies a PullProductFragment's dependencies.
 */
package com.cyritro.mouserinventory.ui.pull;

public interface PullFragmentComponent {
  void inject(PullProductFragment fragment);
}
