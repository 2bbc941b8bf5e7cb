/*
 * Counts the lines a string wraps to at a given pixel width by building a StaticLayout; null text
 * or a width of zero or less gives 0.
 */
package com.baidu.searchbox.util;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * How many lines a text takes at a width.
 */
public final class TextMeasureUtils {
    private TextMeasureUtils() {
    }

    public static int getLineCount(TextPaint paint, int width, String text) {
        if (text == null || width <= 0) {
            return 0;
        }
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build().getLineCount();
    }
}
