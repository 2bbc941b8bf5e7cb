/*
 * Draws a loading dot that pulses in opacity while spinning about its vertical axis. An endlessly
 * repeating 750 ms linear animator writes its 0..1 value into animPercent and invalidates the
 * view. onDraw paints the circle into an offscreen bitmap sized by onSizeChanged and draws that
 * bitmap through a matrix built with a Camera. The animator starts from the constructors, is
 * stopped on detach, and is started again on attach only if it was running when detached.
 */
package com.baidu.searchbox.feed.widget.feedflow;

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
import com.baidu.searchbox.feed.FeedResources;

public class LoadingAnimView extends View {

    public Paint mPaint;

    public Bitmap mBitmap;
    public Canvas bitmapCanvas;

    public Camera camera;
    public Matrix mMatrix;

    public float animPercent = 0;

    public LoadingAnimView(Context context) {
        super(context);
        init();
    }

    public LoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        camera = new Camera();
        mMatrix = new Matrix();

        startLoading();
    }

    public void startLoading() {
        // Ends any previous animator first so that two never drive animPercent at once.
        if (animator != null) {
            cancelAnimator();
        }
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(750);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animPercent = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void stopLoading() {
        cancelAnimator();
        // clearAnimation clears only a view Animation; the ValueAnimator is stopped by
        // cancelAnimator.
        clearAnimation();
    }

    public ValueAnimator animator;

    private boolean mResumeOnAttach;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mResumeOnAttach) {
            mResumeOnAttach = false;
            startLoading();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Read before stopLoading runs, because stopping ends the animator and it would no longer
        // report that it is running.
        mResumeOnAttach = animator != null && animator.isRunning();
        stopLoading();
        super.onDetachedFromWindow();
    }

    private void cancelAnimator() {
        if (animator != null) {
            // Listeners are dropped before end() so that jumping to the final value does not
            // overwrite animPercent or trigger another redraw.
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

        // Nothing is drawn until onSizeChanged has created a bitmap for a non-empty size.
        if (mBitmap != null && bitmapCanvas != null) {

            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            int radius = DisplayUtils.dip2px(getContext(), 6);

            mBitmap.eraseColor(Color.TRANSPARENT);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(getResources().getColor(FeedResources.ColorIds.feed_load_footer_image_color));
            // The opacity peaks mid-cycle. An animPercent of 0 or 1 gives 0.3 times 255, which is
            // 76, and 0.5 gives 0.6 times 255, which is 153.
            int alpha = (int) ((0.3 + 0.3 * (1 - 2 * Math.abs(animPercent - 0.5))) * 255);
            mPaint.setAlpha(alpha);
            bitmapCanvas.drawCircle(width / 2f, height / 2f, radius, mPaint);

            mMatrix.reset();
            camera.save();
            // Moves the camera far back along z so the rotation shows little perspective
            // distortion.
            camera.setLocation(0, 0, -100);
            // One full turn per cycle; at 0.25 the dot is edge-on at 90 degrees.
            camera.rotateY(animPercent * 360);
            camera.getMatrix(mMatrix);
            camera.restore();
            // Shifting to the centre before and back after makes the rotation turn about the
            // view's centre instead of its top-left corner.
            mMatrix.preTranslate(-width / 2f, -height / 2f);
            mMatrix.postTranslate(width / 2f, height / 2f);

            canvas.drawBitmap(mBitmap, mMatrix, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new bitmap matching the view size is made on every non-empty size change.
        if (w <= 0 || h <= 0) {
            mBitmap = null;
            bitmapCanvas = null;
            return;
        }
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(mBitmap);
    }
}
