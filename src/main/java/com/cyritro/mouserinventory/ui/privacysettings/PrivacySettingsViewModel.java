package com.cyritro.mouserinventory.ui.privacysettings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import analytics.AnalyticsTracker;

import preferences.PreferencesHelper;

/**
 * Holds the analytics opt-in flag and applies changes to both the tracker and the stored
 * preference.
 */
public final class PrivacySettingsViewModel extends ViewModel {
    private final AnalyticsTracker analyticsTracker;
    private final PreferencesHelper preferencesHelper;
    private final MutableLiveData<Boolean> enabledState;

    public PrivacySettingsViewModel(AnalyticsTracker analyticsTracker, PreferencesHelper preferencesHelper) {
        this.analyticsTracker = analyticsTracker;
        this.preferencesHelper = preferencesHelper;
        this.enabledState = new MutableLiveData<>();
        // enabledState is filled once here from the stored preference.
        loadEnabledState();
    }

    private final void loadEnabledState() {
        this.enabledState.k(this.preferencesHelper.isAnalyticsEnabled());
    }

    /**
     * Tracker first, then preference. enabledState is not changed here, so it keeps the value read
     * at construction.
     */
    public final void setAnalyticsEnabled(boolean enabled) {
        this.analyticsTracker.setEnabled(enabled);
        this.preferencesHelper.setAnalyticsEnabled(enabled);
    }

    public final LiveData<Boolean> getEnabledState() {
        return this.enabledState;
    }
}
