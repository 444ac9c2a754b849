/*
 * Builds the app's analytics tracker: it takes the shared GoogleAnalytics instance for the
 * context, sets its dispatch period, creates a Tracker with session and IP settings, and wraps
 * both with the preferences helper in a DefaultAnalyticsTracker.
 */
package app.di;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import analytics.AnalyticsTracker;
import app.analytics.DefaultAnalyticsTracker;
import app.data.PreferencesHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsModule {
    public AnalyticsTracker create(final Context context, final PreferencesHelper preferencesHelper) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
        final GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        // Queued hits are sent every 15 seconds.
        analytics.setLocalDispatchPeriod(15);
        Intrinsics.checkNotNullExpressionValue(analytics, "getInstance(context).app…patchPeriod(15)\n        }");
        final Tracker tracker = analytics.newTracker("UA-XXXXXX-X");
        // A negative timeout means returning from the background never starts a new session.
        tracker.setSessionTimeout(-1L);
        tracker.setAnonymizeIp(true);
        Intrinsics.checkNotNullExpressionValue(tracker, "analytics.newTracker(\"UA…onymizeIp(true)\n        }");
        return new DefaultAnalyticsTracker(analytics, tracker, preferencesHelper);
    }
}
