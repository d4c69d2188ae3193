/*
 * Stand-in for the Google Mobile Ads SDK, which is not served by the registries here: no network,
 * no ad is ever loaded or shown. Only the members that the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never loads: loadAd does not call the listener, show shows nothing. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
