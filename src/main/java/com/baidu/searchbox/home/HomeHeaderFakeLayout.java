package com.baidu.searchbox.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class HomeHeaderFakeLayout extends FrameLayout {
    public Paint darkPaint;
    public Paint lightPaint;

    public View fakeHeader;
    public int fakeHeaderOffset = 0;
    public boolean drawFakeHeader;

    // Amount cut off from the bottom of the clip area.
    public int y;
    /**
     * Stroke colours for darkPaint and lightPaint: black at alpha 63 and white at alpha 50 out of
     * 255.
     */
    public static final int DARK_STROKE_COLOR = Color.argb(63, 0, 0, 0);
    public static final int LIGHT_STROKE_COLOR = Color.argb(50, 255, 255, 255);

    public HomeHeaderFakeLayout(Context context) {
        super(context);

        init(context);
    }

    public HomeHeaderFakeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        darkPaint = new Paint();
        lightPaint = new Paint();

        darkPaint.setColor(DARK_STROKE_COLOR);
        lightPaint.setColor(LIGHT_STROKE_COLOR);

        darkPaint.setStyle(Paint.Style.STROKE);
        lightPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Both this view's scroll and the parent's scroll are folded into the top edge, while the
        // bottom edge only adds this view's scroll. For example, top 100, parent scroll 20 and own
        // scroll 30 give a clip top of 150.
        int scrollY = getScrollY();
        View parent = (View) getParent();
        // Clip the children to the visible area, taking the parent's scroll into account.
        final int top = getTop() + parent.getScrollY() + scrollY;
        final int bottom = getBottom() + scrollY - 1;
        final int right = getRight();
        final int left = getLeft();

        // Saving and restoring to the returned count keeps the clip from leaking into the
        // fake-header drawing below or into later drawing by the parent.
        int count = canvas.save();
        canvas.clipRect(left, top, right, bottom - y);

        super.dispatchDraw(canvas);

        canvas.restoreToCount(count);

        // fake header will not be affected by clipRect(), so draw them at the end.
        if (drawFakeHeader && fakeHeader != null) {
            // The header is drawn in this view's canvas, translated down by fakeHeaderOffset
            // pixels, so a negative offset moves it up.
            count = canvas.save();
            canvas.translate(0, fakeHeaderOffset);
            fakeHeader.draw(canvas);
            canvas.restoreToCount(count);
        }
    }

    /**
     * Redraws only when the flag actually flips, so repeated calls with the same value cost
     * nothing.
     */
    public void setDrawFakeHeader(boolean draw) {
        boolean changed = draw != this.drawFakeHeader;
        this.drawFakeHeader = draw;
        if (changed) {
            invalidate();
        }
    }

    public void setHeader(View headerViewCopy) {
        this.fakeHeader = headerViewCopy;
    }

    /**
     * Does not invalidate, so a new offset shows on the next draw that something else triggers.
     */
    public void setFakeHeaderOffset(int fakeHeaderOffset) {
        this.fakeHeaderOffset = fakeHeaderOffset;
    }
}
