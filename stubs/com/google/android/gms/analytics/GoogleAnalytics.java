/*
 * Stand-in for Google Analytics (play-services-analytics), kept to the members the app calls. A plain
 * stand-in: it records hits in memory (see Tracker.getSentHits) and sends nothing anywhere.
 */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context application;
    boolean appOptOut;
    int localDispatchPeriod = 1800;
    private final List<Tracker> trackers = new ArrayList<>();

    private GoogleAnalytics(Context application) {
        this.application = application;
    }

    /** One shared instance per application. */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.application != application) instance = new GoogleAnalytics(application);
        return instance;
    }

    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
        localDispatchPeriod = dispatchPeriodInSeconds;
    }

    public synchronized Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker(this, trackingId);
        trackers.add(tracker);
        return tracker;
    }

    /** For tests: every tracker made on this instance, oldest first (the app's hits are read from it). */
    public synchronized List<Tracker> getTrackers() {
        return new ArrayList<>(trackers);
    }

    /** While opted out, every tracker of this instance drops its hits. */
    public void setAppOptOut(boolean optOut) {
        appOptOut = optOut;
    }
}
