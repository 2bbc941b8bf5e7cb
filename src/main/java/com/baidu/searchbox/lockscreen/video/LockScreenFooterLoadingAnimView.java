/*
 * Loading indicator that draws a gray dot spinning around its vertical axis. onSizeChanged
 * allocates an offscreen bitmap the size of the view. Each onDraw paints the dot into that bitmap
 * with an alpha that pulses with progress, then draws the bitmap to the screen, turned by a Camera
 * through 360 degrees times progress. A linear ValueAnimator from 0 to 1 repeats every 750 ms with
 * FooterAnimUpdateListener attached. It starts at construction, stops on detach and restarts on
 * reattach.
 */
package com.baidu.searchbox.lockscreen.video;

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

public class LockScreenFooterLoadingAnimView extends View {
    public Bitmap mBitmap;
    public Paint mPaint;
    public Camera camera;
    public Matrix mMatrix;
    /**
     * Animation fraction from 0 to 1 that drives both the rotation and the alpha in onDraw.
     */
    public float progress = 0f;
    public Canvas canvas;
    public ValueAnimator animator;

    public LockScreenFooterLoadingAnimView(Context context) {
        super(context);
        init();
    }

    public LockScreenFooterLoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LockScreenFooterLoadingAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        camera = new Camera();
        mMatrix = new Matrix();
        startAnimation();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw paints into this bitmap, so a size change must have happened before the first
        // draw.
        mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(mBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int radius = DisplayUtils.dip2px(getContext(), 6f);
        mBitmap.eraseColor(0);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#CCCCCC"));

        // Alpha peaks mid-cycle: progress 0.5 gives 0.6 * 255 = 153, while progress 0 or 1 gives
        // 76.
        int alpha = (int) ((0.3 + 0.3 * (1 - 2 * Math.abs(progress - 0.5))) * 255);
        mPaint.setAlpha(alpha);
        //绘制原始点
        this.canvas.drawCircle(width / 2f, height / 2f, radius, mPaint);

        mMatrix.reset();
        //绘制小圆为3D立体效果
        camera.save();
        // Placing the camera far along z flattens the perspective of the turning dot.
        camera.setLocation(0f, 0f, -100f);
        camera.rotateY(360f * progress);
        camera.getMatrix(mMatrix);
        camera.restore();
        // Moving the center to the origin before the rotation and back after it makes the dot turn
        // about the view's center.
        mMatrix.preTranslate(-width / 2f, -height / 2f);
        mMatrix.postTranslate(width / 2f, height / 2f);
        canvas.drawBitmap(mBitmap, mMatrix, null);

    }

    /**
     * Any existing animator is stopped first, so only one animator ever drives progress.
     */
    public void startAnimation() {
        if (animator != null) {
            stopAnimation();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(750L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new FooterAnimUpdateListener(this));
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching stops the animator, so reattaching starts a fresh one.
        if (animator == null || !animator.isRunning()) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    private void stopAnimation() {
        if (animator != null) {
            // Listeners are removed before end, so the jump to the final value triggers no further
            // update.
            animator.setRepeatCount(0);
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.end();
            animator.cancel();
        }
    }
}
