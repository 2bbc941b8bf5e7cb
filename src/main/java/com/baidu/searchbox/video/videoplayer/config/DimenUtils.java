package com.baidu.searchbox.video.videoplayer.config;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.baidu.searchbox.video.videoplayer.PlayerCoordinator;

/**
 * Sizes of the player views in pixels, and the loading of the cover and ad images.
 */
public class DimenUtils {

    /** Hears the result of {@link #loadBitmap}: the bitmap, or null when it could not be loaded. */
    public interface BitmapLoadListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

    private DimenUtils() {
    }

    /** Converts density-independent pixels to pixels of this screen. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Converts scaled pixels (text sizes, following the user's font scale) to pixels. */
    public static int spToPx(float sp) {
        return Math.round(sp * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    /**
     * Loads the image at url through the host the application set (PlayerCoordinator), which hands the
     * bitmap, or null when it could not be loaded, to the listener.
     */
    public static void loadBitmap(String url, BitmapLoadListener listener) {
        PlayerCoordinator.getListener().addDownloadListener(url, listener);
    }
}
