/*
 * Declares one method, inject, whose only argument is a NavigationFragment.
 */
package navigation;

import com.cyritro.mouserinventory.ui.navigation.NavigationFragment;

public interface NavigationFragmentGeneratedInjector {
  void inject(NavigationFragment fragment);
}
