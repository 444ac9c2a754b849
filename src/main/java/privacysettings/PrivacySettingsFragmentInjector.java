/*
 * Declares one method, inject, whose only argument is a PrivacySettingsFragment.
 */
package privacysettings;

public interface PrivacySettingsFragmentInjector {
  void inject(PrivacySettingsFragment fragment);
}
