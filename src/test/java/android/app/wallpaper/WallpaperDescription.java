package android.app.wallpaper;

/**
 * There for the host only: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class,
 * which android-all 15 lacks, and WallpaperManager can't load without it.
 */
public class WallpaperDescription {
}
