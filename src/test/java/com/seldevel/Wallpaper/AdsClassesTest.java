/*
 * Checks AdsClasses' interstitial rotations and banner filling under Robolectric. It tells which
 * interstitials appeared from the log lines the ad classes write under "AdMob", "AppLovin" and
 * "StartApp". Ads become ready only when the main looper runs. Tests therefore idle it after init
 * to have all three networks ready, or skip that to see how a rotation passes over networks not
 * yet loaded.
 */
package com.seldevel.Wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsClassesTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own started activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The interstitials shown so far: each ad stand-in logs one line under its network's tag.
     */
    static List<String> shown() {
        List<String> tags = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only these three tags count, so other log output doesn't disturb the list; its order
            // is the order in which the ads were shown.
            if (item.tag.equals("AdMob") || item.tag.equals("AppLovin") || item.tag.equals("StartApp")) {
                tags.add(item.tag);
            }
        }
        return tags;
    }

    private void initAndLoad() {
        AdsClasses.init(activity);
        // Runs the loads that init posted, so AdMob and AppLovin each hold an ad when the rotation
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialsRotateOverTheThreeNetworks() {
        initAndLoad();
        AdsClasses.InterstitialAds(activity);
        AdsClasses.InterstitialAds(activity);
        AdsClasses.InterstitialAds(activity);
        // Three calls walk the rotation once: step one shows AdMob, step two AppLovin, step three
        // StartApp.
        assertEquals(Arrays.asList("AdMob", "AppLovin", "StartApp"), shown());
    }

    @Test
    public void bannersFillEachContainerInTurn() {
        LinearLayout layout = new LinearLayout(activity);
        FrameLayout[] containers = new FrameLayout[2];
        // loadLoopNative(1, 2) looks up containers by these two ids, so both must be in the
        // content view before the call.
        int[] ids = {R.id.ads_native_1, R.id.ads_native_2};
        for (int i = 0; i < ids.length; i++) {
            containers[i] = new FrameLayout(activity);
            containers[i].setId(ids[i]);
            containers[i].setVisibility(View.GONE);
            layout.addView(containers[i]);
        }
        activity.setContentView(layout);

        AdsClasses.loadLoopNative(1, 2, activity);
        // Before the looper runs, the banner's load hasn't completed and the container is still
        // hidden.
        assertEquals(View.GONE, containers[0].getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        for (FrameLayout container : containers) {
            assertEquals(View.VISIBLE, container.getVisibility());
            // Each container ends visible with exactly one child, its banner.
            assertEquals(1, container.getChildCount());
        }
    }

    @Test
    public void rotationsSkipWhatIsNotReady() {
        // AdMob and AppLovin not loaded yet: InterstitialAds goes on to StartApp.
        AdsClasses.init(activity);
        // Forced false so the AppLovin check fails; the looper is never idled in this test, so
        // AdMob is not loaded either.
        AppLovinSdk.interstitialReady = false;
        AdsClasses.InterstitialAds(activity);
        assertEquals(Arrays.asList("StartApp"), shown());
        assertEquals(1, AdsClasses.getIsAd(activity));

        // InterstitialAdsAdmob shows StartApp while AdMob loads; the two-step rotation without
        // AppLovin does the same, and never shows AppLovin.
        AppLovinSdk.interstitialReady = true;
        AdsClasses.InterstitialAdsAdmob(activity);
        AdsClasses.InterstitialAdsNoApplovin(activity);
        // Three StartApp lines: one from the earlier call, then one each from InterstitialAdsAdmob
        // and InterstitialAdsNoApplovin.
        assertEquals(Arrays.asList("StartApp", "StartApp", "StartApp"), shown());
        assertEquals(1, AdsClasses.getNoAds(activity));

        // A stored counter outside 1..3 shows nothing and stays.
        AdsClasses.setIsAd(activity, 4);
        AdsClasses.InterstitialAds(activity);
        // Still three entries, so the call with counter 4 added no log line.
        assertEquals(3, shown().size());
        assertEquals(4, AdsClasses.getIsAd(activity));
    }

    @Test
    public void twoStepRotationsAlternate() {
        initAndLoad();
        AdsClasses.InterstitialAdsNoApplovin(activity);
        AdsClasses.InterstitialAdsNoApplovin(activity);
        AdsClasses.InterstitialAdsNoAdmob(activity);
        AdsClasses.InterstitialAdsNoAdmob(activity);
        // Each two-step rotation alternates its own network with StartApp, starting with its own.
        assertEquals(Arrays.asList("AdMob", "StartApp", "AppLovin", "StartApp"), shown());

        // The first call used up AdMob's ad; idling runs its reload, so InterstitialAdsAdmob shows
        // AdMob as the fifth entry.
        shadowOf(Looper.getMainLooper()).idle();
        AdsClasses.InterstitialAdsAdmob(activity);
        assertEquals("AdMob", shown().get(4));
    }
}
