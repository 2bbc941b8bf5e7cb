/*
 * Caches display density and the screen's short and long pixel sides in static fields, which
 * initScreenSize fills from the application context.
 */
package com.baidu.searchbox.video.videoplayer.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.baidu.searchbox.video.videoplayer.vplayer.ActivityTracker;

/**
 * 手机屏幕相关工具类
 */

public class BdScreenUtils {

    // 屏幕短边长度（像素）
    public static float density = 0f;

    /**
     * The shorter of width and height in pixels, so it does not change with orientation; it stays
     * 0 until initScreenSize runs with a context.
     */
    public static int screenShortSide = 0;

    // 屏幕长边长度（像素）
    public static int screenLongSide = 0;

    public static void initScreenSize() {
        Context context = ActivityTracker.getInstance().getAppContext();
        // With no application context all fields keep their previous values, which are 0 on the
        // first call.
        if(context != null) {
            density = context.getResources().getDisplayMetrics().density;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // For a 1080 by 2340 display in either orientation, the short side is 1080 and the
            // long side 2340.
            screenShortSide = metrics.widthPixels > metrics.heightPixels ? metrics.heightPixels
                    : metrics.widthPixels;
            screenLongSide = metrics.widthPixels > metrics.heightPixels ? metrics.widthPixels
                    : metrics.heightPixels;
        }
    }
}
