package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt here). There is no ad server:
 * initializing loads an interstitial, ready when the main looper next runs.
 */
public class AppLovinSdk {
    /**
     * Whether an interstitial is loaded; AppLovinInterstitialAd uses it up.
     */
    public static boolean interstitialReady;

    public static void initializeSdk(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                interstitialReady = true;
            }
        });
    }
}
