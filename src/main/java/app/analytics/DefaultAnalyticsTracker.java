/*
 * Implements AnalyticsTracker over Google Analytics. Event and screen hits go through the one
 * injected Tracker, but each hit is dropped unless the stored preference is exactly true.
 * setEnabled instead flips the library-wide opt-out on the GoogleAnalytics instance. The two
 * switches are independent: setEnabled never writes the preference, and the preference never
 * touches the opt-out, so a hit needs both to allow it.
 */
package app.analytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import analytics.AnalyticsTracker;
import app.data.PreferencesHelper;

/**
 * Sends hits through one Google Analytics tracker, and only once the user has allowed analytics.
 */
public final class DefaultAnalyticsTracker implements AnalyticsTracker {
    private final GoogleAnalytics analytics;
    private final Tracker tracker;
    private final PreferencesHelper preferencesHelper;

    public DefaultAnalyticsTracker(GoogleAnalytics analytics, Tracker tracker, PreferencesHelper preferencesHelper) {
        this.analytics = analytics;
        this.tracker = tracker;
        this.preferencesHelper = preferencesHelper;
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        if (isAllowed()) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build());
        }
    }

    @Override
    public void trackScreen(String screenName) {
        if (isAllowed()) {
            // The screen name is set on the tracker itself, so it also stays on later hits until
            // the next trackScreen call.
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Opt-out is the inverse of enabled, so setEnabled(false) opts the whole app out.
        analytics.setAppOptOut(!enabled);
    }

    /**
     * No stored choice yet (null) counts as not allowed.
     */
    private boolean isAllowed() {
        return Boolean.TRUE.equals(preferencesHelper.isAnalyticsEnabled());
    }
}
