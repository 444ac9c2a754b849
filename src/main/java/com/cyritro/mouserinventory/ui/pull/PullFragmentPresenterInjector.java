/*
 * Assigns the given presenter to the fragment's package-visible presenter field.
 */
package com.cyritro.mouserinventory.ui.pull;

public final class PullFragmentPresenterInjector {
  public static void injectPresenter(PullProductFragment fragment, PullPresenter presenter) {
    fragment.presenter = presenter;
  }
}
