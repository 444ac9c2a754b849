/*
 * Stand-in for Google Analytics' Tracker, kept to the members the app calls plus getSentHits for
 * tests. A plain stand-in: send records the hit in memory and sends nothing anywhere.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Map<String, String>> sentHits = new ArrayList<>();
    private long sessionTimeout = 1800;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        params.put("&tid", trackingId);
    }

    public void setSessionTimeout(long sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public void setAnonymizeIp(boolean anonymize) {
        if (anonymize) params.put("&aip", "1");
        else params.remove("&aip");
    }

    public void setScreenName(String screenName) {
        if (screenName != null) params.put("&cd", screenName);
        else params.remove("&cd");
    }

    /** Records the hit with the tracker's own values (tracking id, screen name, ...); dropped while opted out. */
    public synchronized void send(Map<String, String> hit) {
        if (analytics.appOptOut) return;
        Map<String, String> all = new LinkedHashMap<>(params);
        all.putAll(hit);
        sentHits.add(Collections.unmodifiableMap(all));
    }

    /** For tests: every hit recorded so far, oldest first. */
    public synchronized List<Map<String, String>> getSentHits() {
        return Collections.unmodifiableList(new ArrayList<>(sentHits));
    }
}
