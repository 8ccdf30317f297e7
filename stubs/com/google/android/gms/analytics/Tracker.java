// Stand-in for Google Play services' Tracker, which the registries do not serve. Its server can't be
// had, so send() writes each hit, with the screen name set at the time, to the Android log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        // Only logs; the real tracker sends hits to Google Analytics.
        Log.i("Tracker", trackingId + " " + hit + " screen=" + screenName);
    }
}
