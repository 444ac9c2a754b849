package logging;

import android.util.Log;

/**
 * Debug log lines for the pull screen.
 */
public final class AppLogger {

    private static final String TAG = "MouserInventory";

    private AppLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
