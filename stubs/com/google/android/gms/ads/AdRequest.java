// Stand-in for Google Play services' AdRequest, which the registries do not serve: it asks for nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Has no options, unlike the real builder.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
