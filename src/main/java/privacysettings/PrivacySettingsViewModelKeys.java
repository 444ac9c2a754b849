/*
 * key returns the fully qualified class name of PrivacySettingsViewModel as a fixed string.
 */
package privacysettings;

public final class PrivacySettingsViewModelKeys {
  public static String key() {
    return "com.cyritro.mouserinventory.ui.privacysettings.PrivacySettingsViewModel";
  }
}
