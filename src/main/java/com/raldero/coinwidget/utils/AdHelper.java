package com.raldero.coinwidget.utils;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdHelper {

    /**
     * Shows the banner and requests an ad, or hides it when show is false.
     */
    public static void loadAd(AdView adView, boolean show) {
        adView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void pauseAd(AdView adView) {
        adView.pause();
    }

    public static void resumeAd(AdView adView) {
        adView.resume();
    }

    public static void destroyAd(AdView adView) {
        adView.destroy();
    }
}
