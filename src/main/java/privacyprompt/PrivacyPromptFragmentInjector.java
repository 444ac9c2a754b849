/*
 * Declares one method, inject, whose only argument is a PrivacyPromptFragment.
 */
package privacyprompt;

public interface PrivacyPromptFragmentInjector {
  void inject(PrivacyPromptFragment fragment);
}
