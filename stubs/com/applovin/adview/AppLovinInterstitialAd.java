package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

/**
 * Stand-in for the AppLovin SDK's interstitial (an ad service, not rebuilt here): shows the ad
 * that AppLovinSdk.initializeSdk loaded, logging one line under "AppLovin".
 */
public class AppLovinInterstitialAd {
    public static boolean isAdReadyToDisplay(Context context) {
        return AppLovinSdk.interstitialReady;
    }

    public static void show(Context context) {
        if (AppLovinSdk.interstitialReady) {
            AppLovinSdk.interstitialReady = false;
            Log.i("AppLovin", "interstitial shown");
        }
    }
}
