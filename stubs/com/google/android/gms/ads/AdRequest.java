// Stand-in for the Google Mobile Ads SDK's AdRequest: an empty request that asks for nothing.
package com.google.android.gms.ads;

/**
 * An empty ad request, made by its Builder.
 */
public class AdRequest {

    /** Builds an empty AdRequest. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
