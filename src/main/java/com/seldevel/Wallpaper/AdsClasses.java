/*
 * Rotates full-screen ads between AdMob, AppLovin and StartApp, with integer counters kept in
 * SharedPreferences to pick the network that serves each call. It also fills numbered layout slots
 * with AdMob banners, one after another. init or initAds must run first, because it creates the
 * shared AdMob interstitial that the rotation methods read and that adListener reloads after each
 * close. The class also holds configuration constants and a background Play Store page check whose
 * result is only logged.
 */
package com.seldevel.Wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AdsClasses {
    /**
     * Shared AdMob interstitial created by initAdmob. The rotation methods and adListener all use
     * it, and it stays null until init or initAds has run.
     */
    private static InterstitialAd interstitialAd;
    public static final String STARTAPP_ID = "YOUR_STARTAPP_ID";
    public static final String ADMOB_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static final String ADMOB_BANNER = "YOUR_ADMOB_BANNER_ID";

    /**
     * Height in dp passed with AdSize.FULL_WIDTH for every banner that loadLoopNative builds.
     */
    public static final int AD_SIZE = 250;
    public static final int AD_SHOW_PER_CLICKS = 300; //kali

    public static final int ADS_ON = 1;
    public static final int DEBUG_MODE = 0;

    public static final String FILE_LOCATION = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET/o/spiderman.zip?alt=media&token=YOUR_TOKEN";
    public static final String File_Extention = "zip";

    /**
     * Listener on the shared interstitial. Only onAdClosed adds behaviour: it requests the next ad
     * as soon as one is dismissed, so a loaded ad is more likely ready for the next call. The
     * other overrides only call super.
     */
    private static AdListener adListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            interstitialAd.loadAd(adsRequest());
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }
    };

    public static AdRequest adsRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Delegates to initAds, so both entry points do the same setup.
     */
    public static void init(Context context) {
        initAds(context);
    }

    /**
     * Sets up the AdMob interstitial and starts the AppLovin SDK. Call it with a context before
     * any of the Interstitial* methods.
     */
    public static void initAds(Context context) {
        initAdmob(context);
        ApplovinInisialize(context);
    }


    /**
     * Unit id and listener are bound before the first loadAd, so the close handler is already in
     * place when the first ad shows.
     */
    private static void initAdmob(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(ADMOB_INTERSTITIAL);
        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd(adsRequest());
    }

    /*
      Checks the app's Play Store page for an error section
       */
    public static void initAppPublish(final Context context) {
        // The page fetch runs on its own thread because Jsoup's get() does blocking network I/O,
        // which Android rejects on the main thread. Nothing is returned; any IOException is only
        // printed.
        Thread downloadThread = new Thread() {
            @Override
            public void run() {
                try {
                    Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=" + context.getPackageName())
                            .ignoreContentType(true)
                            .userAgent(
                                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_2) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.152 Safari/537.36")
                            .get();

                    Log.i("url", doc.toString());
                    Elements divsWithoutid = doc.select("div:not([id])");
                    for (Element e : divsWithoutid) {
                        System.out.println("id = " + e.attr("id"));
                    }
                    // The outcome depends only on whether the page contains a div with id
                    // error-section, and both branches only log.
                    Elements errorSection = doc.select("div#error-section");
                    if (!errorSection.isEmpty()) {
                        System.out.println("Exist!!");
                        Log.d("CEK APK", "durung eneng");
                    } else {
                        System.out.println("No Span :(");
                        Log.d("CEK APK", "wis eneng");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };

        downloadThread.start();
    }

    /**
     * Three-step rotation stored under _ads_data: 1 is AdMob, 2 is AppLovin, 3 is StartApp. Each
     * call moves to the next value and wraps from 3 to 1, and a missing value reads as 1, so
     * rotation starts with AdMob. The counter is written before showing, so a show that fails
     * still moves the rotation on.
     */
    public static void InterstitialAds(Context context) {
        int is_ads = getIsAd(context);

        if (is_ads == 1) {
            setIsAd(context, 2);
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                // The counter is already 2, so the recursive call falls into the AppLovin branch
                // while a fresh AdMob request loads in the background.
                interstitialAd.loadAd(adsRequest());
                InterstitialAds(context);
            }
        } else if (is_ads == 2) {
            setIsAd(context, 3);
            // If no AppLovin ad is ready, ApplovinShowAds calls back into this method with the
            // counter now at 3, so StartApp serves. Example: value 2, no AppLovin ad, stored 3,
            // InterstitialAds reads 3, stores 1, StartApp shown.
            ApplovinShowAds(context);
        } else if (is_ads == 3) {
            setIsAd(context, 1);
            // The StartApp SDK is initialized on every use here rather than in init.
            StartAppSDK.init(context, STARTAPP_ID, true);
            StartAppAd.showAd(context);
        }
    }


    /**
     * Two-step rotation under _noads_data: 1 is AdMob, 2 is StartApp, alternating 1, 2, 1.
     */
    public static void InterstitialAdsNoApplovin(Context context) {
        int is_ads = getNoAds(context);

        if (is_ads == 1) {
            setNoAds(context, 2);
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                // The counter is already 2, so the recursion lands on StartApp.
                interstitialAd.loadAd(adsRequest());
                InterstitialAdsNoApplovin(context);
            }
        } else if (is_ads == 2) {
            setNoAds(context, 1);
            StartAppSDK.init(context, STARTAPP_ID, true);
            StartAppAd.showAd(context);
        }
    }


    /**
     * Uses no counter: AdMob when it is loaded; otherwise a new AdMob request plus an immediate
     * StartApp ad.
     */
    public static void InterstitialAdsAdmob(Context context) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd(adsRequest());

            StartAppSDK.init(context, STARTAPP_ID, true);
            StartAppAd.showAd(context);
        }
    }


    /**
     * Uses the same _noads_data counter as InterstitialAdsNoApplovin, so calls to the two methods
     * advance one shared rotation. Here 1 means AppLovin.
     */
    public static void InterstitialAdsNoAdmob(Context context) {
        int is_ads = getNoAds(context);

        if (is_ads == 1) {
            setNoAds(context, 2);
            // When AppLovin has nothing ready, ApplovinShowAds falls back to InterstitialAds,
            // which advances _ads_data rather than this counter.
            ApplovinShowAds(context);
        } else if (is_ads == 2) {
            setNoAds(context, 1);
            StartAppSDK.init(context, STARTAPP_ID, true);
            StartAppAd.showAd(context);
        }
    }

    //---------------------------------------------------------
    // APPLOVIN
    //initilize
    public static void ApplovinInisialize(Context context) {
        AppLovinSdk.initializeSdk(context);
    }

    //show ads
    public static void ApplovinShowAds(Context context) {
        if (AppLovinInterstitialAd.isAdReadyToDisplay(context)) {
            AppLovinInterstitialAd.show(context);
        } else {
            InterstitialAds(context);
        }
    }
    //---------------------------------------------------------

    /**
     * SET IS ADS
     */

    public static void setIsAd(Context ctx, int val) {
        try {
            SharedPreferences settings = ctx.getSharedPreferences("_ads_data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("_ads_data_val", val);
            editor.commit();
        } catch (Exception ex) {
        }
    }

    /**
     * GET IS ADS
     */
    public static int getIsAd(Context ctx) {
        // Returns 1 when nothing has been stored yet.
        SharedPreferences settings = ctx.getSharedPreferences("_ads_data", Context.MODE_PRIVATE);
        return settings.getInt("_ads_data_val", 1);
    }


    /**
     * SET NO ADS
     */

    public static void setNoAds(Context ctx, int val) {
        try {
            SharedPreferences settings = ctx.getSharedPreferences("_noads_data", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("_noads_data_val", val);
            editor.commit();
        } catch (Exception ex) {
        }
    }

    /**
     * GET NO ADS
     */
    public static int getNoAds(Context ctx) {
        SharedPreferences settings = ctx.getSharedPreferences("_noads_data", Context.MODE_PRIVATE);
        return settings.getInt("_noads_data_val", 1);
    }


    /**
     * Fills views with ids ads_native_<current> through ads_native_<totalAds>, one at a time. The
     * next slot starts only from the listener of the current banner, after it loads or fails, so
     * requests never overlap. Example: (1,3,act) runs slots 1, 2 and 3, and the call with 4 ends
     * the chain.
     */
    public static void loadLoopNative(final int current,final int totalAds,final Activity act){
        if (current <= totalAds) {
            // The array is sized totalAds+1 so current can index it directly. Each call makes its
            // own array and uses only its current slot, which the listener closures capture.
            final FrameLayout[] frameLayouts = new FrameLayout[totalAds+1];

            // Resolved by name at runtime, so the layout must declare an id named
            // ads_native_<current>. getIdentifier returns 0 when there is none.
            int id = act.getResources().getIdentifier("ads_native_" + current, "id", act.getPackageName());

            frameLayouts[current] = act.findViewById(id);

            AdRequest adRequest = adsRequest();
            AdView nativeAdView = new AdView(act.getApplication());
            nativeAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, AD_SIZE));
            nativeAdView.setAdUnitId(ADMOB_BANNER);


            frameLayouts[current].addView(nativeAdView);
            nativeAdView.loadAd(adRequest);
            nativeAdView.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // A failed slot does not stop the chain; the next index is still tried.
                    loadLoopNative(current+1, totalAds, act);
                }
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    // A slot is made visible only on success; a failed slot keeps the visibility
                    // the layout gave it.
                    frameLayouts[current].setVisibility(View.VISIBLE);
                    loadLoopNative(current+1, totalAds, act);
                }
            });

        }
    }

}
