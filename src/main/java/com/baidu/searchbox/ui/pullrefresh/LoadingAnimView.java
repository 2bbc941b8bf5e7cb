/*
 * Draws a looping loading indicator: a filled circle is painted into an offscreen bitmap, then
 * drawn through a camera matrix that spins it around the vertical axis while its alpha pulses.
 * Every constructor starts a repeating 750 ms linear animator that writes progress and requests
 * redraws, and onDraw reads progress for both the angle and the alpha. Nothing appears until
 * onSizeChanged has made the bitmap and its canvas. Detaching stops the animator and remembers
 * whether to restart it when the view is attached again.
 */
package com.baidu.searchbox.ui.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.skin.NightModeHelper;

public class LoadingAnimView extends View {

    public float progress = 0.0f;
    /**
     * The color is picked once per instance from the night-mode state at construction, so a later
     * mode switch leaves existing views unchanged.
     */
    public int mColor = Color.parseColor(NightModeHelper.isNightMode() ? "#1AFFFFFF" : "#2a2a31");
    public Paint mPaint;
    public ValueAnimator animator;
    public Bitmap mBitmap;
    public Canvas canvas;
    public Camera camera;
    public Matrix mMatrix;

    public LoadingAnimView(Context context) {
        super(context);
        init();
    }

    public LoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        camera = new Camera();
        mMatrix = new Matrix();
        // Runs from every constructor, so the animation runs before the view has a size, and
        // onDraw simply skips those frames.
        startAnimation();
    }

    /** The share of the loading round drawn next, 0 to 1. */
    public static void setProgress(LoadingAnimView view, float progress) {
        view.progress = progress;
    }

    public void startAnimation() {
        // Cancelling the earlier animator first stops two animators from writing progress at the
        // same time.
        if (null != animator) {
            cancelAnimator();
        }

        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(750);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                LoadingAnimView.this.postInvalidate();
            }
        });

        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void stopAnimation() {
        cancelAnimator();
        clearAnimation();
    }

    private boolean mResumeOnAttach;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mResumeOnAttach) {
            mResumeOnAttach = false;
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // This must be read before stopAnimation, because cancelAnimator ends the animator and
        // isRunning would then report false.
        mResumeOnAttach = animator != null && animator.isRunning();
        stopAnimation();
        super.onDetachedFromWindow();
    }

    private void cancelAnimator() {
        if (animator != null) {
            // The repeat count is zeroed and the listeners are removed before end(), so the jump
            // to the final value cannot set progress or invalidate again.
            animator.setRepeatCount(0);
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.end();
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null && this.canvas != null) {
            float width = getMeasuredWidth();
            float height = getMeasuredHeight();
            int radius = DisplayUtils.dip2px(getContext(), 6.0f);
            mBitmap.eraseColor(0);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mColor);
            // setAlpha replaces the color's own alpha. For example, progress 0.5 gives (0.3 + 0.3)
            // * 255 = 153, while progress 0 or 1 gives 0.3 * 255 = 76.
            int alpha = (int)((0.3+(1.0-2.0*Math.abs(progress-0.5))*0.3)*255);
            mPaint.setAlpha(alpha);
            this.canvas.drawCircle(width/2, height/2, radius, mPaint);

            mMatrix.reset();
            camera.save();
            camera.setLocation(0, 0, -100);
            // One full turn per animator cycle.
            camera.rotateY(progress*360.0f);
            camera.getMatrix(mMatrix);
            camera.restore();
            // Moves the view's center to the origin before the rotation and back afterwards, so
            // the spin is about the center line rather than the left edge.
            mMatrix.preTranslate(-width / 2, -height / 2);
            mMatrix.postTranslate(width / 2, height / 2);

            canvas.drawBitmap(mBitmap, mMatrix, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new bitmap on every non-empty size change keeps the drawing area matched to the view.
        if (w <= 0 || h <= 0) {
            // At a zero size the bitmap is dropped, and onDraw then draws nothing.
            mBitmap = null;
            canvas = null;
            return;
        }
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(mBitmap);
    }
}
