/*
 * Checks when AdmobController.adFullScreen shows an interstitial, with calls counted separately
 * for each key. The helper shows makes one call and reports a show when the static mInterstitialAd
 * has been replaced.
 */
package com.solviria.filtersandeffects.ads;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdmobControllerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Calls adFullScreen once and tells whether it showed an ad (a new interstitial). */
    private boolean shows(String key, int x, int y) {
        InterstitialAd before = AdmobController.mInterstitialAd;
        AdmobController.adFullScreen("app", "unit", context, key, x, y);
        // Compares by identity, so only a new object counts as a show.
        return AdmobController.mInterstitialAd != before;
    }

    @Test
    public void showsOnTheXthCallThenEveryYthCountedPerKey() {
        List<Integer> shown = new ArrayList<>();
        // With x = 2 and y = 2, eight calls on KEY_A show at calls 2, 5 and 7, and the KEY_B call
        // in between does not count toward them.
        for (int call = 1; call <= 8; call++) {
            if (shows("KEY_A", 2, 2)) {
                shown.add(call);
            }
            // another key's calls do not count for this one
            if (call == 1) {
                shows("KEY_B", 2, 2);
            }
        }
        assertEquals(Arrays.asList(2, 5, 7), shown);
        // This is KEY_B's second call, which is its x-th, so it shows.
        assertEquals(true, shows("KEY_B", 2, 2));
    }

    @Test
    public void anXBelowOneNeverShows() {
        for (int call = 1; call <= 5; call++) {
            // With x = 0, none of the five calls shows.
            assertEquals(false, shows("KEY_NEVER", 0, 1));
        }
    }
}
