/*
 * Checks that AdsClasses.initAppPublish reports whether the app's package is listed on the store.
 * check starts a local HTTPS StorePage that lists the given package ids and returns the first "CEK
 * APK" log line. The result arrives asynchronously, so check polls the log for up to 20 seconds.
 */
package com.seldevel.Wallpaper;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import store.StorePage;

@RunWith(RobolectricTestRunner.class)
public class StoreCheckTest {
    private static String check(String... published) throws Exception {
        HttpsServer server = StorePage.start(published);
        try {
            // Cleared so the first "CEK APK" line comes from this call and not from an earlier
            // check.
            ShadowLog.clear();
            AdsClasses.initAppPublish(RuntimeEnvironment.getApplication());
            long end = System.currentTimeMillis() + 20000;
            while (ShadowLog.getLogsForTag("CEK APK").isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            // If nothing was logged within the limit, get(0) throws and the test fails.
            return ShadowLog.getLogsForTag("CEK APK").get(0).msg;
        } finally {
            // Stopped even on failure, so port 443 is free for the next check.
            server.stop(0);
        }
    }

    @Test
    public void storePageTellsWhetherTheAppIsPublished() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("wis eneng", check(app.getPackageName()));
        // The app's own package gives "wis eneng"; an empty listing gives "durung eneng".
        assertEquals("durung eneng", check());
    }
}
