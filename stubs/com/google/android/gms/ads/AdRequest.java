/*
 * Stand-in for the Google Mobile Ads SDK, which is not served by the registries here: no network,
 * no ad is ever loaded or shown. Only the members that the app calls.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
