/*
 * key returns the fully qualified class name of PrivacyPromptViewModel as a fixed string.
 */
package privacyprompt;

public final class PrivacyPromptViewModelKeys {
  public static String key() {
    return "com.cyritro.mouserinventory.ui.privacyprompt.PrivacyPromptViewModel";
  }
}
