/*
 * Tile view that inflates list_row and loads its image with Picasso from a raw resource found by
 * name. The static field test is overwritten with each new instance, so it holds the most recently
 * built tile.
 */
package com.seldevel.Wallpaper;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;

public class RecyclerViewExampleItem extends FrameLayout {
    public static RecyclerViewExampleItem test;
    public ImageView img;
    public RecyclerViewExampleItem(Context context) {
        super(context);
        inflate(context, R.layout.list_row, this);
        img=findViewById(R.id.list_image);
        test=this;

    }
    public void bind(String name) {

        // The name must match a raw resource name without extension; getIdentifier returns 0 when
        // no such resource exists.
        int resID = getResources().getIdentifier(name , "raw", getContext().getPackageName());
        Picasso.with(getContext()).load(resID).into(img);
        Log.e("opo",Integer.toString(resID));
    }
    private Bitmap getBitmapFromAssets(String fileName) {

        AssetManager am = this.getResources().getAssets();

        // If opening the asset fails, only a stack trace is printed and is stays null when it
        // reaches decodeStream.
        InputStream is = null;
        try {
            is = am.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return BitmapFactory.decodeStream(is);
    }


}
