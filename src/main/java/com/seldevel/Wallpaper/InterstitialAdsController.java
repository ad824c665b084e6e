/*
 * Decides which interstitial network serves each request, following a configured order. The
 * constructor initializes the network objects in networksInit, copies them into networks and
 * reorders them from a "type;id;..." string taken from resources, or from a one-line remote file
 * when downloadFromWeb is set. loadAd starts at currentAdIndex. Each network either shows an ad
 * and advances the index or calls loadNextNetwork, which moves on until displayAttempts reaches
 * activeNetworks. currentAdIndex, displayAttempts and activeNetworks are mutable state shared by
 * all the inner network classes.
 */
package com.seldevel.Wallpaper;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;

public class InterstitialAdsController {
    /**
     * Counts loadAd calls for non-premium users, including calls where no network is active.
     */
    public int displayCount = 0;
    private String TAG = "AdsController";
    private boolean downloadFromWeb = false;
    private String admobUnitId;
    private Activity activity;
    private DisplayType displayType = DisplayType.SEQUENCE;
    /**
     * Number of usable slots. It sizes both arrays, drops by one for each 0 entry in the config,
     * and is the modulus for currentAdIndex.
     */
    private int activeNetworks = 1;
    /**
     * Display order used by loadAd. networksInit keeps the construction order so the parser can
     * remap entries by position.
     */
    private adNetwork[] networks;
    private adNetwork[] networksInit;
    /**
     * Kept between requests, so in SEQUENCE mode each request starts at the network after the last
     * one that showed.
     */
    private int currentAdIndex = 0;
    /**
     * Reset by loadAd for each request; it limits how far the fallback chain runs.
     */
    private int displayAttempts = 0;
    private String startAppID;
    private String adMobID;
    private String FbadsID;

    public InterstitialAdsController(Activity activity) {
        adMobID = activity.getString(R.string.admob_id);
        startAppID = activity.getString(R.string.startapp_id);

        try {
            // The unit id is stored Base64-encoded and decoded here. If decoding throws, the
            // exception is only printed and admobUnitId stays null.
            admobUnitId = new String(Base64.decode("Y2EtYXBwLXB1Yi00NzE3NzI1OTY5Mzc2NDEzLzQ4NDQxNTU4MTc=", Base64.DEFAULT), "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        this.activity = activity;
        // All avalaible ad networks goes here
        networks = new adNetwork[activeNetworks];
        networksInit = new adNetwork[activeNetworks];

        // With activeNetworks at 1, the AdMob wrapper is the only entry.
        networksInit[0] = new admobAdNetwork();


        // Every network is initialized here, before any order is applied, so reordering only moves
        // objects that are already set up.
        for (int i = 0; i < networks.length; i++) {
            networksInit[i].init();
            networks[i] = networksInit[i];
        }
        // The remote order is applied from a background task, so the identity order built by the
        // loop above is in effect until that task finishes.
        if (downloadFromWeb) {
            new downloadAsynchronous().execute();
        } else {
            /**
             * Change this line in order to change the ad network display order
             * First value == sequence (one after another) or fallback (serve next if previous fails to load)
             * Second - id of the first add network displayed, third - id of the second network and so on
             */
            parseStringAndSortNetworks(activity.getString(R.string.interstitial_ads_control));
        }
    }

    /*
     * Calling for a new ad to be displayed
     * Setting isPremium to true means that premium users won't see any ad
     */
    public void loadAd(boolean isPremium) {
        // Premium requests skip everything, including the displayCount increment.
        if (!isPremium) {
            displayAttempts = 0;
            Log.e("aa", "aa  " + displayType);
            // SEQUENCE resumes at the stored index, while FALLBACK restarts at slot 0 every time.
            // With two networks, after slot 0 showed, SEQUENCE begins at 1 and FALLBACK at 0.
            if (displayType == DisplayType.SEQUENCE && activeNetworks > 0) {
                networks[currentAdIndex].loadAd();
            } else if (displayType == DisplayType.FALLBACK && activeNetworks > 0) {
                currentAdIndex = 0;
                networks[currentAdIndex].loadAd();
            }
            displayCount++;
        }
    }

    /*
     * Change the order in which ads are displayed
     */
    public void parseStringAndSortNetworks(String sequence) {
        String[] input;
        try {
            // Lower-cased and split on semicolons. The first field is the display type; each later
            // field is a 1-based target position for the network at that index in networksInit.
            input = sequence.toLowerCase().split(";");
            /*
             * The first value defines the display type
             * Other's define ad network order by ids
             */
            if (input.length == networks.length + 1) {
                Log.e("sekwencja", "" + input[0]);

                // Any first value other than "sequence" selects FALLBACK.
                if (input[0].equals("sequence")) {
                    displayType = DisplayType.SEQUENCE;
                } else {
                    displayType = DisplayType.FALLBACK;
                }
                int lastIndex = networks.length - 1;
                /*
                 * Set the required order
                 * If incorrect values provided such as already assigned value,
                 * previously set network will be replaced
                 */
                for (int i = 0; i < networks.length; i++) {

                    // With one network, "sequence;1" puts networksInit[0] into networks[0].
                    // "fallback;0" clears networks[0] and drops activeNetworks to 0, after which
                    // loadAd shows nothing. A non-numeric id throws and is caught below, leaving
                    // earlier fields applied.
                    if (Integer.parseInt(input[i + 1]) > 0) {
                        networks[Integer.parseInt(input[i + 1]) - 1] = networksInit[i];
                    } else {
                        // Disabled entries are removed from the end of networks, shrinking the
                        // active range from the back.
                        networks[lastIndex] = null;
                        activeNetworks--;
                        lastIndex--;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error parsing configuration file:\n" + e.toString());
        }
    }

    /*
     * Network abstract class
     * Loading full screen ad
     * Starting next network if current isn't able to load ad
     */
    private interface IAdNetwork {
        void init();

        void loadAd();

        void loadNextNetwork();
    }

    /*
     * Download order from external server
     */
    private class downloadAsynchronous extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... params) {
            loadRemoteOrder();
            return null;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
        }

        /**
         * Only the first line of the remote file is used as the order string.
         */
        public void loadRemoteOrder() {
            try {
                URL orderUrl = new URL("https://dl.dropboxusercontent.com/u/00000000/AndroidAdServer/ad_order_1");
                BufferedReader in = new BufferedReader(new InputStreamReader(orderUrl.openStream()));
                String order = in.readLine();
                Log.e(TAG, "Version: " + order);
                parseStringAndSortNetworks(order);
                in.close();
            } catch (Exception e) {
                Log.e(TAG, "Downloading order Exception\n " + e.getMessage());
            }
        }
    }

    /**
     * StartApp wrapper: init preloads an ad, and loadAd shows it when ready, then preloads the
     * next one.
     */
    private class startAppNetwork extends adNetwork {
        private StartAppAd startAppAd;

        @Override
        public void init() {
            super.init();
            StartAppSDK.init(activity, startAppID, true);
            startAppAd = new StartAppAd(activity);
            startAppAd.loadAd();
        }

        @Override
        public void loadAd() {
            Log.e(TAG, "Loading StartApp");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (startAppAd.isReady()) {
                        // The index advances before showing, so the next SEQUENCE request moves
                        // on.
                        currentAdIndex = (currentAdIndex + 1) % activeNetworks;
                        startAppAd.showAd();
                        startAppAd.loadAd();
                        Log.i(TAG, "StartApp ada");
                    } else {
                        loadNextNetwork();
                        Log.i(TAG, "Startapp Kosong");
                    }
                }
            });
        }
    }


    /**
     * AdMob wrapper that tries AppLovin itself before passing to the next configured network.
     */
    private class admobAdNetwork extends adNetwork {
        private InterstitialAd admobInterstitial;

        @Override
        public void init() {
            super.init();
            // The AppLovin SDK is started here because loadAd falls back to it.
            AppLovinSdk.initializeSdk(activity);

            admobInterstitial = new InterstitialAd(activity);
            admobInterstitial.setAdUnitId(admobUnitId);
            admobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Reloads after each close so the next request can find an ad ready.
                    requestNewInterstitial();
                }


                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }
            });
            requestNewInterstitial();
        }


        @Override
        public void loadAd() {
            Log.e(TAG, "Loading AdMob");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (admobInterstitial.isLoaded()) {
                        admobInterstitial.show();
                        Log.i(TAG, "Admob ada");
                        currentAdIndex = (currentAdIndex + 1) % activeNetworks;
                    } else {
                        // A fresh AdMob ad is requested for later, and AppLovin is tried for this
                        // request.
                        requestNewInterstitial();

                        AppLovinSdk.initializeSdk(activity);
                        if (AppLovinInterstitialAd.isAdReadyToDisplay(activity)) {
                            AppLovinInterstitialAd.show(activity);
                            currentAdIndex = (currentAdIndex + 1) % activeNetworks;
                            Log.i(TAG, "AppLovin ada");
                        } else {
                            // Control passes to the next configured network only when both AdMob
                            // and AppLovin have nothing ready.
                            loadNextNetwork();
                            Log.i(TAG, "AppLovin Kosong");
                        }
                        Log.i(TAG, "AdMob Kosong");

                    }
                }
            });
        }


        /**
         * Every request built here carries one fixed test device id.
         */
        public void requestNewInterstitial() {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("F6A2097F15F1E3BD4DF45403D9A56322")
                    .build();

            admobInterstitial.loadAd(adRequest);
        }
    }

    private class AppLovinNetwork extends adNetwork {
        Activity currentActivity;

        @Override
        public void init() {
            super.init();
            AppLovinSdk.initializeSdk(activity);
        }

        @Override
        public void loadAd() {
            Log.e(TAG, "Loading AppLovin");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    showFullscreen();
                }
            });
        }

        /**
         * Same pattern as the AdMob branch: show and advance if ready, otherwise hand on to the
         * next network.
         */
        public void showFullscreen() {
            AppLovinSdk.initializeSdk(activity);
            if (AppLovinInterstitialAd.isAdReadyToDisplay(activity)) {
                AppLovinInterstitialAd.show(activity);
                currentAdIndex = (currentAdIndex + 1) % activeNetworks;
                Log.i(TAG, "AppLovin ada");
            } else {
                loadNextNetwork();
                Log.i(TAG, "AppLovin Kosong");
            }
        }
    }

    /**
     * Shared base class: init is a no-op by default, and loadNextNetwork implements the fallback.
     */
    private abstract class adNetwork implements IAdNetwork {
        @Override
        public void init() {
        }

        @Override
        public abstract void loadAd();

        @Override
        public void loadNextNetwork() {
            // Example with activeNetworks 3 and start index 0: the first failure moves attempts to
            // 1 and loads index 1; the second moves to 2 and loads index 2; the third makes 3,
            // which is not less than 3, so the chain stops.
            displayAttempts++;
            if (displayAttempts < activeNetworks) {
                // Null slots are skipped. Because the index is taken modulo activeNetworks, only
                // the first activeNetworks slots are visited.
                for (int i = 0; i < networks.length; i++) {
                    currentAdIndex = (currentAdIndex + 1) % activeNetworks;
                    if (networks[currentAdIndex] != null) {
                        networks[currentAdIndex].loadAd();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Display types
     * SEQUENCE - display next network in a row
     * FALLBACK - display another network if previous failed
     */
    public enum DisplayType {
        SEQUENCE, FALLBACK
    }
}
