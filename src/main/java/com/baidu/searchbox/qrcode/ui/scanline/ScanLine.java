/*
 * Base for the scan-line animations. It holds the context, paint, bound and host view that
 * subclasses draw with, plus a shared alpha table and frame delay. Subclasses implement draw, and
 * postInvalidateDelayed schedules nothing until both setBound and setHostView have supplied
 * non-null values.
 */
package com.baidu.searchbox.qrcode.ui.scanline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public abstract class ScanLine {

    /**
     * Twenty values that rise from 0 to 200 in steps of 20 and fall back to 20, so cycling through
     * them gives a repeating pulse.
     */
    public static final int[] SCANNER_ALPHA = {
        0, 20, 40, 60, 80,
        100, 120, 140, 160, 180,
        200, 180, 160, 140, 120,
        100, 80, 60, 40, 20
    };

    public static final long ANIMATION_DELAY = 60L;

    public Context context;
    public Paint paint;
    public Rect bound;
    public View hostView;

    public ScanLine(Context context) {
        this.context = context;
    }

    public abstract void draw(Canvas canvas);

    public Rect getBound() {
        return bound;
    }

    public Context getContext() {
        return context;
    }

    public View getHostView() {
        return hostView;
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * Invalidates only the bound's rectangle on the host view, not the whole view.
     */
    public void postInvalidateDelayed(long delayMilliseconds) {
        if (hostView != null && bound != null) {
            hostView.postInvalidateDelayed(delayMilliseconds, bound.left, bound.top, bound.right, bound.bottom);
        }
    }

    public void setBound(Rect bound) {
        this.bound = bound;
    }

    public void setHostView(View hostView) {
        this.hostView = hostView;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }
}
