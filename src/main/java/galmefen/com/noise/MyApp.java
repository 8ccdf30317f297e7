package galmefen.com.noise;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application class named in the manifest. It holds the analytics trackers that the click
 * handlers send their screen-view hits through, one per TrackerName, made on first use.
 */
public class MyApp extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    private static final String PROPERTY_ID = "YOUR_TRACKING_ID";

    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Synchronized so that two threads asking at once can't each create a tracker for the same
     * name. Every later call returns the first one made.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
        }
        return mTrackers.get(trackerId);
    }
}
