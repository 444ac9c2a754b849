/*
 * Records the answer to the privacy prompt. Accepting or declining turns the analytics tracker on
 * or off, stores the choice in preferences and emits a one-off event to observers. isChoicePending
 * reports whether the prompt still needs an answer.
 */
package com.cyritro.mouserinventory.ui.privacyprompt;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import app.data.PreferencesHelper;

import analytics.AnalyticsTracker;

import util.Event;

public final class PrivacyPromptViewModel extends ViewModel {
  private final PreferencesHelper preferencesHelper;
  private final AnalyticsTracker tracker;
  /**
   * Each answer sets a new Event, so observers are told once per answer.
   */
  private final MutableLiveData<Event<Unit>> events = new MutableLiveData<>();

  public PrivacyPromptViewModel(
        PreferencesHelper preferencesHelper,
        AnalyticsTracker tracker
  ) {
    this.preferencesHelper = preferencesHelper;
    this.tracker = tracker;
  }

  private void applyPrivacyChoice(boolean acceptedPrivacy) {
    tracker.setEnabled(acceptedPrivacy);
    preferencesHelper.setPrivacyAccepted(acceptedPrivacy);
    // setValue has to run on the main thread, so acceptPrivacy and declinePrivacy must be called
    // from it.
    events.setValue(new Event<>(Unit.INSTANCE));
  }

  public void acceptPrivacy() {
    applyPrivacyChoice(true);
  }

  public void declinePrivacy() {
    applyPrivacyChoice(false);
  }

  /**
   * True while no privacy choice is stored, i.e. the prompt has not been answered yet.
   */
  public boolean isChoicePending() {
    return preferencesHelper.isAnalyticsEnabled() == null;
  }

  public LiveData<Event<Unit>> getEvents() {
    return events;
  }
}
