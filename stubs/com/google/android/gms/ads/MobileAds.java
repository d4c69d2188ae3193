/*
 * Stand-in for the Google Mobile Ads SDK, which is not served by the registries here: no network,
 * no ad is ever loaded or shown. Only the members that the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
