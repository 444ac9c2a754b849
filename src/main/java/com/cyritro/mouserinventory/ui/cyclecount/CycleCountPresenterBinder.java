/*
 * Puts the given presenter into the fragment's package-visible field; onCreateView needs it set.
 */
package com.cyritro.mouserinventory.ui.cyclecount;

public final class CycleCountPresenterBinder {
  public static void injectPresenter(CycleCountFragment cycleCountFragment, CycleCountPresenter presenter) {
    cycleCountFragment.presenter = presenter;
  }
}
