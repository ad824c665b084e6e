package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the StartApp SDK's interstitial (an ad service, not rebuilt here). There is no ad
 * server: a load is ready when the main looper next runs; a shown ad logs one line under
 * "StartApp".
 */
public class StartAppAd {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    /**
     * Shows an interstitial at once.
     */
    public static void showAd(Context context) {
        Log.i("StartApp", "interstitial shown");
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd() {
        if (!ready) {
            return false;
        }
        ready = false;
        Log.i("StartApp", "interstitial shown");
        return true;
    }
}
