// Stand-in for Google Play services' HitBuilders, which the registries do not serve: it builds the
// hit that a Tracker stand-in logs.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            // The real builder's key is "&t", not "type".
            hit.put("type", "screenview");
            return hit;
        }
    }
}
