/*
 * Smooth scroller for the chapter grid, with its own speed and a scroll direction taken from the
 * panel's layout manager.
 */
package com.baidu.searchbox.comic.reader;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

public class ChapterSmoothScroller extends LinearSmoothScroller {

    public final ChapterLayoutManager layoutManager;

    public ChapterSmoothScroller(ChapterLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // The result is milliseconds per pixel, and dividing by dpi makes it 15 ms per inch on any
        // screen; for example, 0.03125 ms per pixel at 480 dpi.
        return 15f / (float) displayMetrics.densityDpi;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return ChapterPanel.getLayoutManager(layoutManager.owner).computeScrollVectorForPosition(targetPosition);
    }
}
