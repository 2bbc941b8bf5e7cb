/*
 * startShimmerAnimation runs an endless 0-to-1 animator whose updates store progress and
 * invalidate the view. Each dispatchDraw then draws the children into an offscreen layer and
 * paints a horizontal gradient over that layer, placed by progress. Detaching cancels the animator
 * and clears it, so a later start builds a fresh one.
 */
package com.baidu.searchbox.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A loading placeholder: once started, a light band sweeps across its children from left to
 * right, once every 1.2 s, until the view is detached.
 */
public class ShimmerFrameLayout extends FrameLayout {

    /** The form of the light band; LINEAR is a straight band across the whole height. */
    public enum MaskShape {
        LINEAR
    }

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MaskShape maskShape = MaskShape.LINEAR;
    private ValueAnimator animator;
    private float progress;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // SRC_ATOP keeps the band only where the children drew pixels; transparent areas stay
        // transparent.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public void setMaskShape(MaskShape shape) {
        maskShape = shape;
        invalidate();
    }

    /** Starts the sweep; a running sweep goes on as it is. */
    public void startShimmerAnimation() {
        // A second call while an animator exists is ignored.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field lets startShimmerAnimation run again after the view is attached
            // anew.
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        // A zero-sized view, or any shape other than LINEAR, draws only the children, with no
        // band.
        if (width <= 0 || getHeight() <= 0 || maskShape != MaskShape.LINEAR) {
            super.dispatchDraw(canvas);
            return;
        }
        // The layer makes SRC_ATOP combine with the children alone, not with whatever lies under
        // this view.
        int layer = canvas.saveLayer(0, 0, width, getHeight(), null);
        super.dispatchDraw(canvas);
        // progress 0 gives bandStart = -width (band fully off to the left), 0.5 gives 0 (band over
        // the view), and 1 gives width (off to the right).
        float bandStart = (progress * 2 - 1) * width;
        // The gradient's end colours have zero alpha and CLAMP repeats them, so the area outside
        // the band stays unchanged.
        maskPaint.setShader(new LinearGradient(bandStart, 0, bandStart + width, 0,
                new int[]{0x00FFFFFF, 0x80FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, getHeight(), maskPaint);
        canvas.restoreToCount(layer);
    }
}
