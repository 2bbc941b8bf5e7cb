package com.baidu.searchbox.video.videoplayer.config;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sizes of the player views in pixels, and the loading of the cover and ad images.
 */
public class DimenUtils {

    /** Hears the result of {@link #loadBitmap}: the bitmap, or null when it could not be loaded. */
    public interface BitmapLoadListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

    private static final int TIMEOUT_MS = 10000;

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
     * Loads the image at url on a background thread and hands it to the listener on the main
     * thread; a missing url or a failed load hands on null.
     */
    public static void loadBitmap(final String url, final BitmapLoadListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(url)) {
            deliver(mainHandler, listener, null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    InputStream in = connection.getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    bitmap = null;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                deliver(mainHandler, listener, bitmap);
            }
        }, "video-bitmap").start();
    }

    private static void deliver(Handler handler, final BitmapLoadListener listener, final Bitmap bitmap) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBitmapLoaded(bitmap);
            }
        });
    }
}
