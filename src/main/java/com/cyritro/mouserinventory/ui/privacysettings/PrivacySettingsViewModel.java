/*
 * Holds the analytics opt-in switch for a settings screen. The constructor copies the stored
 * preference into a LiveData, and setAnalyticsEnabled pushes a new value to the tracker, the
 * stored preference and that LiveData, so observers of getEnabledState see each change.
 */
package com.cyritro.mouserinventory.ui.privacysettings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import analytics.AnalyticsTracker;

import app.data.PreferencesHelper;

public final class PrivacySettingsViewModel extends ViewModel {
    private final AnalyticsTracker analyticsTracker;
    private final PreferencesHelper preferencesHelper;
    private final MutableLiveData<Boolean> enabledState;

    public PrivacySettingsViewModel(AnalyticsTracker analyticsTracker, PreferencesHelper preferencesHelper) {
        this.analyticsTracker = analyticsTracker;
        this.preferencesHelper = preferencesHelper;
        this.enabledState = new MutableLiveData<>();
        loadEnabledState();
    }

    private final void loadEnabledState() {
        // LiveData.setValue must run on the main thread, so this ViewModel has to be constructed
        // there.
        this.enabledState.setValue(this.preferencesHelper.isAnalyticsEnabled());
    }

    /**
     * Tracker first, then preference, then enabledState, so the screen shows the new value.
     */
    public final void setAnalyticsEnabled(boolean enabled) {
        this.analyticsTracker.setEnabled(enabled);
        this.preferencesHelper.setAnalyticsEnabled(enabled);
        this.enabledState.setValue(enabled);
    }

    public final LiveData<Boolean> getEnabledState() {
        // Returns the mutable holder typed as LiveData, so observers can read and observe it but
        // not set it.
        return this.enabledState;
    }
}
