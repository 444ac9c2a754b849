/*
 * Declares one method, inject, that receives a CycleCountFragment instance.
 */
package com.cyritro.mouserinventory.ui.cyclecount;

public interface CycleCountFragmentInjector {
  void inject(CycleCountFragment cycleCountFragment);
}
