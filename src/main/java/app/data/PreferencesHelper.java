package app.data;

import android.content.SharedPreferences;

/**
 * The saved login and the user's analytics choice, kept in the (encrypted) preferences it is given.
 */
public class PreferencesHelper {
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_ANALYTICS_ENABLED = "analytics_enabled";

    private final SharedPreferences preferences;

    public PreferencesHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void saveCredentials(String username, String password) {
        preferences.edit()
                .putString(KEY_USERNAME, username)
                .putString(KEY_PASSWORD, password)
                .apply();
    }

    public void clearCredentials() {
        preferences.edit()
                .remove(KEY_USERNAME)
                .remove(KEY_PASSWORD)
                .apply();
    }

    /**
     * True while credentials are stored, so the app can log in again by itself.
     */
    public boolean isLoggedIn() {
        return preferences.contains(KEY_USERNAME) && preferences.contains(KEY_PASSWORD);
    }

    public boolean hasSession() {
        return isLoggedIn();
    }

    public String getUsername() {
        return preferences.getString(KEY_USERNAME, null);
    }

    public String getUserPassword() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    /**
     * Null while the user has made no choice yet.
     */
    public Boolean isAnalyticsEnabled() {
        return preferences.contains(KEY_ANALYTICS_ENABLED) ? preferences.getBoolean(KEY_ANALYTICS_ENABLED, false) : null;
    }

    public void setAnalyticsEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_ANALYTICS_ENABLED, enabled).apply();
    }

    /**
     * Accepting the privacy prompt is the same stored choice as allowing analytics.
     */
    public void setPrivacyAccepted(boolean accepted) {
        setAnalyticsEnabled(accepted);
    }
}
