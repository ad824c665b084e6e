/*
 * Checks InterstitialAdsController: how a configuration string sets the display type that loadAd
 * follows, and which network loadAd shows from. The type is read back from the "aa" log line that
 * loadAd writes. Networks load only when the main looper runs, so a test that never idles it sees
 * AdMob not loaded.
 */
package com.seldevel.Wallpaper;

import static com.seldevel.Wallpaper.AdsClassesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsControllerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * loadAd logs the display type it follows under the tag "aa".
     */
    private static String displayType() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("aa");
        // The last line belongs to the latest loadAd call; trim drops the surrounding whitespace
        // but keeps the double space inside.
        return logs.get(logs.size() - 1).msg.trim();
    }

    @Test
    public void configurationSetsTheDisplayType() {
        InterstitialAdsController controller = new InterstitialAdsController(activity);
        controller.loadAd(false);
        // With no configuration parsed, loadAd follows SEQUENCE.
        assertEquals("aa  SEQUENCE", displayType());

        controller.parseStringAndSortNetworks("FALLBACK;1");
        controller.loadAd(false);
        assertEquals("aa  FALLBACK", displayType());

        controller.parseStringAndSortNetworks("sequence;1;2");
        controller.loadAd(false);
        // A lower-case "sequence" string leaves the type at FALLBACK, as set by the call before.
        assertEquals("aa  FALLBACK", displayType());
    }

    @Test
    public void premiumUsersSeeNoAd() {
        InterstitialAdsController controller = new InterstitialAdsController(activity);
        // Idling loads every network first, so the empty result shows that the premium flag alone
        // keeps the ad away.
        shadowOf(Looper.getMainLooper()).idle();

        controller.loadAd(true);
        assertTrue(shown().isEmpty());
        // No ad shown, so the controller's displayCount stays 0.
        assertEquals(0, controller.displayCount);
    }

    @Test
    public void appLovinStandsInWhileAdMobLoads() {
        InterstitialAdsController controller = new InterstitialAdsController(activity);
        // AppLovin is made ready directly while AdMob's load is still posted, so the first loadAd
        // falls to AppLovin.
        AppLovinSdk.interstitialReady = true;

        controller.loadAd(false);
        assertEquals(Arrays.asList("AppLovin"), shown());
        shadowOf(Looper.getMainLooper()).idle();
        controller.loadAd(false);
        // Once idled, AdMob has loaded and the next call shows it.
        assertEquals(Arrays.asList("AppLovin", "AdMob"), shown());
    }

    @Test
    public void noAdIsShownWhenNoNetworkIsReady() {
        InterstitialAdsController controller = new InterstitialAdsController(activity);
        // AdMob not loaded and AppLovin not ready: neither can show.
        AppLovinSdk.interstitialReady = false;

        controller.loadAd(false);
        assertTrue(shown().isEmpty());

        InterstitialAdsController dropped = new InterstitialAdsController(activity);
        dropped.parseStringAndSortNetworks("sequence;0");
        dropped.loadAd(false);
        // A controller configured with "sequence;0" shows nothing either while no network is
        // ready.
        assertTrue(shown().isEmpty());
    }
}
