/*
 * Static helpers for UI code: a one-second click throttle with shared static state, readable byte
 * sizes, milliseconds split into minutes and seconds, a status bar height lookup, and a file
 * length read that creates a missing file.
 */
package com.baidu.searchbox.ugc.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.Calendar;

public class CommonUtils2 {
    public static long lastClickTime = 0;

    // Returns false when called again within one second of the last allowed click.
    public static boolean isClickAllowed() {
        boolean z = true;
        long current = Calendar.getInstance().getTimeInMillis();
        if (current - lastClickTime <= 1000) {
            z = false;
        } else {
            // The timestamp moves only when a click is allowed, so a burst of taps is measured
            // from the last accepted one; a gap of exactly 1000 ms is still refused.
            lastClickTime = current;
        }
        return z;
    }

    public static String formatSize(long size) {
        // The # pattern rounds to a whole number with half-even rounding: 1536 gives 1.5 and
        // prints 2KB.
        DecimalFormat df = new DecimalFormat("#");
        if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1048576) {
            return df.format(((double) size) / 1024.0d) + "KB";
        } else if (size < 1073741824) {
            return df.format(((double) size) / 1048576.0d) + "M";
        }
        return df.format(((double) size) / 1.073741824E9d) + "G";
    }

    public static long[] toMinutesAndSeconds(int duration) {
        // Integer division drops leftover milliseconds: 125500 gives 125 seconds, returned as {2,
        // 5}.
        int tmp = duration / 1000;
        return new long[]{(long) (tmp / 60), (long) (tmp % 60)};
    }

    // Reads the hidden system dimension via reflection; -1 if it cannot be resolved.
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = -1;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            // The field holds a resource id, which is read as text and parsed back to an int
            // before the pixel size is resolved.
            statusBarHeight = context.getResources().getDimensionPixelSize(Integer.parseInt(c.getField("status_bar_height").get(c.newInstance()).toString()));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    // Creates the file when it is missing.
    public static long getFileLength(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream in = new FileInputStream(file);
            try {
                size = in.available();
            } finally {
                in.close();
            }
        } else {
            file.createNewFile();
        }
        return size;
    }
}
