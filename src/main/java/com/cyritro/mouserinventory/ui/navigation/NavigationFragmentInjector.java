/*
 * Assigns a NavigationPresenter to the fragment's package-private presenter field.
 */
package com.cyritro.mouserinventory.ui.navigation;

public final class NavigationFragmentInjector {
  public static void injectPresenter(NavigationFragment fragment, NavigationPresenter presenter) {
    fragment.presenter = presenter;
  }
}
