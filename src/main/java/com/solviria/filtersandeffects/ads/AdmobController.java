package com.solviria.filtersandeffects.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Interstitials are gated by per-key counters kept in SharePreAdmobManager. mInterstitialAd holds
 * the interstitial created most recently and is replaced on every show.
 */
public class AdmobController {
    public static InterstitialAd mInterstitialAd ;

    /**
     * hàm dùng show full màn điện thoại
     * @param ID_APP id dựa theo id admob
     * @param ID_ADS id dựa theo id admob
     * @param context là context dựa theo activity
     * @param key dùng lưu dữ liệu vào share preferences
     * @param x số lần gọi trước khi show ads lần đầu
     * @param y số lần gọi giữa các lần show ads sau đó
     */
    public static void adFullScreen(String ID_APP, String ID_ADS, Context context, String key, int x, int y) {
        // The first counter defaults to 1, so the first ad appears on the x-th call. With x = 3,
        // calls one and two store 2 and 3, and call three shows. An x below 1 never matches, so no
        // ad is ever shown.
        int adCounterF = SharePreAdmobManager.getInstance().getAdmobFirst(context, key);
        boolean check = SharePreAdmobManager.getInstance().getCheckFirst(context, key);
        if (adCounterF == x && !check) {
            showAdMob(context, ID_APP, ID_ADS);
            SharePreAdmobManager.getInstance().putCheckFirst(context, key, true);
            return;
        } else {
            if (!check) {
                SharePreAdmobManager.getInstance().putAdmobFirst(context, key, adCounterF + 1);
                return;
            } else {
                // The repeat counter defaults to 0 and is reset to 1 after each show. With y = 2,
                // the first repeat comes on the third call after the first ad and later ones come
                // every second call.
                int adCounterC = SharePreAdmobManager.getInstance().getAdmobAgain(context, key);
                if (adCounterC == y) {
                    showAdMob(context, ID_APP, ID_ADS);
                    SharePreAdmobManager.getInstance().putAdmobAgain(context, key, 1);
                    return;
                } else {
                    SharePreAdmobManager.getInstance().putAdmobAgain(context, key, adCounterC + 1);
                }
            }
        }
    }


    /**
     * hàm dùng load và show quảng cáo full màn hình
     *
     * @param context    truyền context
     * @param ID_APP_ADS truyền app id theo admob
     * @param ID_ADS     truyền id vị trí quảng cáo đó
     */
    private static void showAdMob(Context context, String ID_APP_ADS, String ID_ADS) {
        MobileAds.initialize(context, ID_APP_ADS);
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(ID_ADS);
        // The listener reads the static field, so it acts on whichever instance was created last.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * ham show banner quang cao
     */
    public static void adBanner(AdView mAdView, String ID_ADS_BANNER, Context context) {
        // This only makes a request; the view's ad unit id and size must already be set.
        MobileAds.initialize(context, ID_ADS_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
