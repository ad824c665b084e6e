/*
 * Starts the whole PicItem activity under Robolectric and checks the list against R.raw, the
 * search filter and what a row click does. start and row idle the main looper so posted work, such
 * as ad loads and layout, finishes before anything is checked. waitForImage polls because row
 * images arrive from Picasso's own thread. Rows are reached by adapter position, which the tests
 * match with the index of the R.raw field.
 */
package com.seldevel.Wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PicItemTest {
    static PicItem start() {
        PicItem activity = Robolectric.buildActivity(PicItem.class).setup().get();
        // Idling finishes the posted banner and interstitial loads, so ads are ready before the
        // first click.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Scrolls the list to the row and returns it once laid out.
     */
    static RecyclerViewExampleItem row(PicItem activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so the scroll
        // and the idle come first.
        return (RecyclerViewExampleItem) list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Picasso hands its result to the main thread after a delay on its own dispatcher thread.
     */
    static ImageView waitForImage(ImageView image) throws InterruptedException {
        // A 10-second limit; after it the image is returned even if still empty, and the caller's
        // check then fails.
        long end = System.currentTimeMillis() + 10000;
        while (image.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // idleFor moves the looper clock 50 ms to run delayed posts, while the sleep gives
            // Picasso's thread real time to deliver.
            Thread.sleep(20);
        }
        return image;
    }

    @Test
    public void startShowsEveryWallpaperAndTheBanner() throws Exception {
        PicItem activity = start();
        assertEquals(activity, PicItem.app);

        RecyclerView list = activity.findViewById(R.id.list);
        // One row per R.raw field.
        assertEquals(R.raw.class.getFields().length, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            BitmapDrawable shown = (BitmapDrawable) waitForImage(row(activity, i).img).getDrawable();
            Bitmap wallpaper = BitmapFactory.decodeResource(activity.getResources(), R.raw.class.getFields()[i].getInt(null));
            // Pixel (0, 0) of the decoded resource must match the shown bitmap, so row i must show
            // field i.
            assertEquals(wallpaper.getPixel(0, 0), shown.getBitmap().getPixel(0, 0));
        }
        // The banner from loadLoopNative(1, 1) is visible after start's idle.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ads_native_1).getVisibility());
    }

    @Test
    public void searchNarrowsTheListAndAClickPicksThatRow() {
        PicItem activity = start();
        EditText search = activity.findViewById(R.id.search);
        RecyclerView list = activity.findViewById(R.id.list);

        search.setText("ORES");
        // "ORES" is lower-cased to "ores", which only "forest" contains, so its row is at position
        // 0.
        assertEquals(1, list.getAdapter().getItemCount());
        row(activity, 0).img.performClick();
        assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(R.raw.forest));

        search.setText("xyz");
        assertEquals(0, list.getAdapter().getItemCount());
        search.setText("");
        // An empty query matches every name, so the full list returns.
        assertEquals(R.raw.class.getFields().length, list.getAdapter().getItemCount());
    }

    @Test
    public void aClickShowsAnInterstitialAndSetsThatWallpaper() throws Exception {
        PicItem activity = start();
        // getInt(null) reads the static field's resource id.
        int second = R.raw.class.getFields()[1].getInt(null);

        ImageView image = row(activity, 1).img;
        image.performClick();
        assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(second));
        // start idled the loads, so the first click shows AdMob.
        assertEquals(Arrays.asList("AdMob"), AdsClassesTest.shown());

        // AdMob's ad is used up and its next one not loaded yet: AppLovin's is shown.
        image.performClick();
        assertEquals(Arrays.asList("AdMob", "AppLovin"), AdsClassesTest.shown());
    }
}
