package analytics;

/**
 * Screen and event hits for the app's usage analytics.
 */
public interface AnalyticsTracker {
    /**
     * The label may be null, e.g. an exception message.
     */
    void trackEvent(String category, String action, String label);

    void trackScreen(String screenName);

    /**
     * Switches the analytics library on or off for the whole app.
     */
    void setEnabled(boolean enabled);
}
