/*
 * A placeholder drawable that fills its bounds with one anti-aliased solid colour as a rounded
 * rectangle, then paints plain rectangles over chosen corners to square them off. The radii and
 * the four corner flags are mutable fields, and each setter calls invalidateSelf so the next draw
 * uses the new value.
 */
package com.baidu.searchbox.lockscreen.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.baidu.searchbox.common.res.CommonResources;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.lockscreen.util.LockScreenUtil;
import com.baidu.searchbox.ui.drawable.PlaceholderDrawable;

public class RoundRectDrawable extends PlaceholderDrawable {
    public static final boolean DEBUG = LockScreenUtil.GLOBAL_DEBUG;
    /**
     * Both radii start at zero, which draws a plain rectangle until a valid radius is set.
     */
    public float cornerRadiusX = 0.0f;
    public float cornerRadiusY = 0.0f;
    public final Paint mPaint = new Paint();
    /**
     * In drawContent a corner is filled square only while its flag is false, so true (the default)
     * leaves every corner rounded.
     */
    public boolean squareBottomLeft = true;
    public boolean squareBottomRight = true;
    public boolean squareTopLeft = true;
    public boolean squareTopRight = true;

    public RoundRectDrawable(Drawable drawable) {
        this(drawable, 0.0f);
    }

    public RoundRectDrawable(Drawable drawable, float radius) {
        super(drawable);
        this.mPaint.setAntiAlias(true);
        // One paint, coloured from the shared placeholder colour, fills the rounded shape and
        // every squaring rectangle, so they blend into one surface.
        this.mPaint.setColor(AppRuntime.getAppContext().getResources().getColor(CommonResources.ColorIds.bd_place_holder_solid));
        // A negative radius is ignored and both radii stay at zero.
        if (isValidRadius(radius)) {
            this.cornerRadiusX = radius;
            this.cornerRadiusY = radius;
        }
    }

    private boolean isValidRadius(float radius) {
        return radius >= 0.0f;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawRoundRect(new RectF(getBounds()), this.cornerRadiusX, this.cornerRadiusY, this.mPaint);
        // With either radius at zero the rounded rectangle is already square, so no corner
        // patching is needed.
        if (!(this.cornerRadiusX == 0.0f || this.cornerRadiusY == 0.0f)) {
            // Fill the corners that are switched off so they are drawn square
            Rect rect = new Rect();
            Rect border = getBounds();
            if (!this.squareTopLeft) {
                // For bounds (0,0,100,50) and radius 8 this fills (0,0,8,8); float sums are
                // truncated by the int cast, so a radius of 7.5 gives (0,0,7,7).
                rect.set(border.left, border.top, (int) (((float) border.left) + this.cornerRadiusX), (int) (((float) border.top) + this.cornerRadiusY));
                canvas.drawRect(rect, this.mPaint);
            }
            if (!this.squareTopRight) {
                rect.set((int) (((float) border.right) - this.cornerRadiusX), border.top, border.right, (int) (((float) border.top) + this.cornerRadiusY));
                canvas.drawRect(rect, this.mPaint);
            }
            if (!this.squareBottomLeft) {
                rect.set(border.left, (int) (((float) border.bottom) - this.cornerRadiusY), (int) (((float) border.left) + this.cornerRadiusX), border.bottom);
                canvas.drawRect(rect, this.mPaint);
            }
            if (!this.squareBottomRight) {
                rect.set((int) (((float) border.right) - this.cornerRadiusX), (int) (((float) border.bottom) - this.cornerRadiusY), border.right, border.bottom);
                canvas.drawRect(rect, this.mPaint);
            }
        }
    }

    /**
     * Negative values are dropped without redrawing; valid ones replace the radius and request a
     * redraw.
     */
    public void setCornerRadiusX(float cornerRadiusX) {
        if (isValidRadius(cornerRadiusX)) {
            this.cornerRadiusX = cornerRadiusX;
            invalidateSelf();
        }
    }

    public void setCornerRadiusY(float cornerRadiusY) {
        if (isValidRadius(cornerRadiusY)) {
            this.cornerRadiusY = cornerRadiusY;
            invalidateSelf();
        }
    }

    /**
     * Only the bottom corners have setters; the top flags can only be changed through their public
     * fields.
     */
    public void setSquareBottomLeft(boolean b) {
        this.squareBottomLeft = b;
        invalidateSelf();
    }

    public void setSquareBottomRight(boolean b) {
        this.squareBottomRight = b;
        invalidateSelf();
    }
}
