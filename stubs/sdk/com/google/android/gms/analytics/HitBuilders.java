/*
 * Builds the measurement-protocol map of event and screen-view hits; each setter returns the same
 * builder through the self-typed T, and build() returns a copy, so later setters leave a built hit
 * unchanged.
 */
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' HitBuilders (play-services-analytics, not served on Maven
 * Central): builds the measurement-protocol parameter map of an event or screen-view hit.
 */
public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> params = new HashMap<>();

        protected T set(String name, String value) {
            if (value == null) {
                params.remove(name);
            } else {
                params.put(name, value);
            }
            return self();
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        /** Reads the utm_ campaign parameters from a URL or from a bare query string. */
        public T setCampaignParamsFromUrl(String utmParams) {
            if (utmParams == null) {
                return self();
            }
            Uri uri = Uri.parse(utmParams.contains("?") ? utmParams : "?" + utmParams);
            String[][] fields = {{"utm_source", "&cs"}, {"utm_medium", "&cm"},
                    {"utm_campaign", "&cn"}, {"utm_term", "&ck"}, {"utm_content", "&cc"}};
            for (String[] field : fields) {
                String value = uri.isHierarchical() ? uri.getQueryParameter(field[0]) : null;
                if (value != null) {
                    set(field[1], value);
                }
            }
            return self();
        }

        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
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
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }
}
