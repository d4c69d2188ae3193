/*
 * Stand-in for the Google Mobile Ads SDK, which is not served by the registries here: no network,
 * no ad is ever loaded or shown. Only the members that the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner's place: it stays empty. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
    }
}
