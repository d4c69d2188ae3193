/*
 * Stand-in for the Google Mobile Ads SDK, which is not served by the registries here: no network,
 * no ad is ever loaded or shown. Only the members that the app calls.
 */
package com.google.android.gms.ads;

/** Told about an ad's life. The stand-in never loads an ad, so nothing calls it. */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
