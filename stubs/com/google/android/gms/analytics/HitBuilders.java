/*
 * Stand-in for Google Analytics' HitBuilders, kept to the builders and members the app calls. build()
 * returns the hit's parameters under the real Measurement Protocol keys ("&t", "&ec", "&ea", "&el").
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {
        private final Map<String, String> map = new HashMap<>();

        public ScreenViewBuilder() {
            map.put("&t", "screenview");
        }

        public Map<String, String> build() {
            return new HashMap<>(map);
        }
    }

    public static class EventBuilder {
        private final Map<String, String> map = new HashMap<>();

        public EventBuilder() {
            map.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }

        public Map<String, String> build() {
            return new HashMap<>(map);
        }

        private EventBuilder set(String key, String value) {
            if (value != null) map.put(key, value);
            else map.remove(key);
            return this;
        }
    }
}
