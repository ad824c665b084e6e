/*
 * Builds a searchable list of every raw resource by name and, on a click, requests an interstitial
 * and sets that image as the device wallpaper. onCreate starts the ad setup, reads the field names
 * of R.raw into items and gives them to RecyclerExampleAdapter. Each edit of the search field
 * builds a filtered copy and passes it to the adapter through setFilter, so items itself always
 * keeps every entry. klik needs the adsController made in onCreate, so onCreate must run before
 * any click.
 */
package com.seldevel.Wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists every wallpaper (each image in res/raw); a click on one sets it as the device wallpaper.
 */
public class PicItem extends Activity {
    /**
     * The running list, which RecyclerExampleAdapter tells of clicks.
     */
    public static PicItem app;
    private InterstitialAdsController adsController;
    private List<DataList> items = new ArrayList<>();
    private RecyclerExampleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        app = this;

        AdsClasses.init(this);
        // Made once, so every klik call goes through the same controller and its rotation carries
        // from one click to the next: the first click shows AdMob and the second, with AdMob's
        // next ad not loaded yet, shows AppLovin.
        adsController = new InterstitialAdsController(this);
        // Fills the banner container ads_native_1 only (the range 1..1); the container turns
        // visible once the main looper runs the posted load.
        AdsClasses.loadLoopNative(1, 1, this);

        // Reflection over R.raw's public fields gives one entry per raw resource, named as the
        // resource, in the order getFields returns them; row positions follow that order.
        for (Field field : R.raw.class.getFields()) {
            items.add(new DataList(field.getName()));
        }
        adapter = new RecyclerExampleAdapter(this, items);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        ((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Raw resource names are lower case; an empty field matches them all.
                String query = s.toString().toLowerCase();
                List<DataList> found = new ArrayList<>();
                for (DataList item : items) {
                    // A substring test on the lower-cased query: "ORES" becomes "ores", which
                    // matches "forest".
                    if (item.getName().contains(query)) {
                        found.add(item);
                    }
                }
                // A fresh list each time, so a shorter query after a longer one filters the full
                // items again rather than the last result.
                adapter.setFilter(found);
            }
        });
    }

    /**
     * Shows an interstitial, then sets the raw image name as the device wallpaper.
     */
    public void klik(String name) {
        // false asks for an ad; with true, as for a premium user, nothing is shown.
        adsController.loadAd(false);
        try {
            // getIdentifier turns the name back into its raw id; an IOException from setResource
            // is only printed, after the ad request has already run.
            WallpaperManager.getInstance(this).setResource(getResources().getIdentifier(name, "raw", getPackageName()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
