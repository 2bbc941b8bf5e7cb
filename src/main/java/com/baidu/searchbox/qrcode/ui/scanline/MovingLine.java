/*
 * Animates a scan-line drawable that bounces up and down inside the scan bound. The first draw
 * derives lineBounds from the bound, using dip offsets and half the drawable's height, and builds
 * a horizontally inset drawRect. Every draw places the drawable at lineBounds.top + position and
 * then advances position through updatePosition. It schedules the next frame with its own 10 ms
 * delay instead of the 60 ms in ScanLine.
 */
package com.baidu.searchbox.qrcode.ui.scanline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.qrcode.utils.ResUtils;

public class MovingLine extends ScanLine {

    /**
     * In dips; both offsets are converted to pixels when lineBounds is first set up.
     */
    public static final int OFFSET = 9;
    public static final int HOR_OFFSET = 2;
    /**
     * Hides ScanLine.ANIMATION_DELAY, and draw passes this shorter delay.
     */
    public static final long ANIMATION_DELAY = 10L;

    public final Drawable drawable;
    public final Rect drawRect;

    public final int halfHeight;
    public final Rect lineBounds;

    /**
     * Offset of the drawable's top from lineBounds.top, kept between 0 and lineBounds.height().
     */
    public int position = 0;
    public boolean movingDown = true;
    public int step = 0;

    public MovingLine(Context context) {
        super(context);
        this.drawable =
                context.getResources().getDrawable(ResUtils.getDrawableResId(context, "barcode_scan_line"));
        this.drawRect = new Rect();
        this.halfHeight = drawable.getIntrinsicHeight() / 2;
        this.lineBounds = new Rect();

        // Three dips converted to pixels per frame.
        this.step = DisplayUtils.dip2px(context, 3.0f);
    }

    // Moves the line one step and reverses direction at the top and bottom edges
    private void updatePosition() {
        // Example: height 100, step 9, moving down from 99 gives 108, which is clamped to 100 and
        // reverses direction; the next call gives 91.
        int height = lineBounds.height();
        if(movingDown) {
            int newPos = position + step;
            if (newPos >= height) {
                movingDown = false;
                position = height;
            } else {
                position = newPos;
            }
        } else {
            int newPos = position - step;
            if(newPos <= 0) {
                movingDown = true;
                position = 0;
            } else {
                position = newPos;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // An empty lineBounds means setup has not run yet, so it runs on the first frame.
        if (lineBounds.isEmpty()) {
            int offset = DisplayUtils.dip2px(getContext(), OFFSET);
            int horOffset = DisplayUtils.dip2px(getContext(), HOR_OFFSET);
            lineBounds.set(getBound());
            // Example: bound top 200, bottom 600, halfHeight 10, offset 27 gives top 217 and
            // bottom 563.
            lineBounds.top -= (halfHeight - offset);
            lineBounds.bottom -= (offset + halfHeight);

            // The rect's height equals the drawable's intrinsic height; only its vertical position
            // changes from frame to frame.
            drawRect.set(lineBounds.left + horOffset, 0, lineBounds.right - horOffset, drawable.getIntrinsicHeight());
            drawable.setBounds(drawRect);
        }

        drawRect.offsetTo(drawRect.left, lineBounds.top + position);
        drawable.setBounds(drawRect);
        drawable.draw(canvas);

        // Advanced after drawing, so the first frame shows the line at lineBounds.top.
        updatePosition();

        postInvalidateDelayed(ANIMATION_DELAY);
    }
}
