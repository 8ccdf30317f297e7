// Stand-in for Google Play services' MobileAds, which the registries do not serve: it starts no ad service.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Starts nothing, unlike the real SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
