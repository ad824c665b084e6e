package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's AdListener (an ad service, not rebuilt here): the callbacks that
 * the app overrides, empty.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
