package com.baidu.searchbox.share.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtils {

    // Scales a value designed for a 720px-wide screen to the current screen's short side.
    public static int scaleToScreen(Context context, int v) {
        DisplayMetrics defaultMetrics = context.getResources().getDisplayMetrics();
        // 1 is portrait, where the width is used.
        if (context.getResources().getConfiguration().orientation == 1) {
            // For example, width 1080 and v 45: 1080*45/720 = 67.5, rounded to 68.
            return (int) ((((float) (defaultMetrics.widthPixels * v)) / 720.0f) + 0.5f);
        }
        return (int) ((((float) (defaultMetrics.heightPixels * v)) / 720.0f) + 0.5f);
    }
}
