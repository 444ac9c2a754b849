package com.cyritro.mouserinventory.ui.privacyprompt;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.x_2;

import b6.r_2;

import preferences.PreferencesHelper;

import analytics.AnalyticsTracker;

import util.Event;

/**
 * Records the user's privacy choice and then emits an event.
 */
public final class PrivacyPromptViewModel extends ViewModel {
  private final PreferencesHelper preferencesHelper;
  private final AnalyticsTracker tracker;
  private final x_2<Event<r_2>> events = new x_2<>();

  public PrivacyPromptViewModel(
        PreferencesHelper preferencesHelper,
        AnalyticsTracker tracker
  ) {
    this.preferencesHelper = preferencesHelper;
    this.tracker = tracker;
  }

  /**
   * Tracking is switched and the choice is stored before the event is posted, so observers find
   * both already applied.
   */
  private void applyPrivacyChoice(boolean acceptedPrivacy) {
    tracker.setTrackingEnabled(acceptedPrivacy);
    preferencesHelper.setPrivacyAccepted(acceptedPrivacy);
    events.k(new Event<>(r_2.a));
  }

  public void acceptPrivacy() {
    applyPrivacyChoice(true);
  }

  public void declinePrivacy() {
    applyPrivacyChoice(false);
  }

  public LiveData<Event<r_2>> getEvents() {
    return events;
  }
}
