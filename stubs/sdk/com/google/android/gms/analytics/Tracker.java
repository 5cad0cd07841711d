package com.google.android.gms.analytics;

import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker (play-services-analytics, which reports to Google's
 * servers and is not served on Maven Central). Settings are accepted and every hit is dropped,
 * never sent.
 */
public class Tracker {

    Tracker() {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void setAnonymizeIp(boolean anonymize) {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
