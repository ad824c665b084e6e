package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's AdSize (an ad service, not rebuilt here): a banner's width and
 * height in dp.
 */
public class AdSize {
    public static final int FULL_WIDTH = -1;
    private int width;
    private int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
