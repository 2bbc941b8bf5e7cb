/*
 * Draws a placeholder: drawContent paints the background, which a subclass may change, and then
 * the icon is centred on it at its own size, made smaller where the bounds are smaller. Alpha and
 * colour filter reach only the icon, never the background.
 */
package com.baidu.searchbox.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * What an image shows until it has loaded: a background (drawContent) with the given icon centred
 * on it at the icon's own size.
 */
public class PlaceholderDrawable extends Drawable {
    private static final int PLACEHOLDER_COLOR = 0xfff5f5f5;
    private final Drawable mIcon;

    public PlaceholderDrawable(Drawable icon) {
        mIcon = icon;
    }

    /** Draws the background under the icon. */
    protected void drawContent(Canvas canvas) {
        canvas.drawColor(PLACEHOLDER_COLOR);
    }

    @Override
    public void draw(Canvas canvas) {
        drawContent(canvas);
        if (mIcon != null) {
            Rect bounds = getBounds();
            // Bounds 200×100 and an icon 48×48 give left 100 − 24 = 76 and top 50 − 24 = 26.
            int w = Math.min(mIcon.getIntrinsicWidth(), bounds.width());
            int h = Math.min(mIcon.getIntrinsicHeight(), bounds.height());
            // An icon with no intrinsic size reports −1 and is stretched over the whole bounds.
            if (w < 0 || h < 0) {
                mIcon.setBounds(bounds);
            } else {
                int left = bounds.centerX() - w / 2;
                int top = bounds.centerY() - h / 2;
                mIcon.setBounds(left, top, left + w, top + h);
            }
            mIcon.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (mIcon != null) {
            mIcon.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (mIcon != null) {
            mIcon.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
