/*
 * Draws a loading indicator of two stroked circles of equal radius, each rotated about a pivot
 * offset slightly below or above the center, optionally over a filled mask circle. startAnimation
 * runs an AnimatorSet whose update listeners drive radius and animFraction, and each onDraw
 * advances rotation by 6 degrees. stopAnimation cancels the set and the timer, drops pending
 * invalidate messages and zeroes the state. InvalidateHandler invalidates through a weak
 * reference, so a queued message does not keep the view alive. The paints and the handler exist
 * only after initPaints, which only the radius-and-color constructor calls.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.baidu.mms.voicesearch.voice.common.Tools;

import java.lang.ref.WeakReference;
import java.util.Timer;

/**
 * 双圆圈加载动画View
 *
 */
public class LoadCircleView extends View {

    // 内环底层画笔,及画笔厚度
    public int innerStrokeWidth = 2;
    public Paint innerPaint;
    // 外环上层画笔,及画笔厚度
    public int outerStrokeWidth = 2;
    public Paint outerPaint;
    /**
     * In dp; dip2px(ringGap) - 1 pixels is how far each ring's rotation pivot moves off center.
     */
    public float ringGap = 1.0f;

    public Paint maskPaint;
    /**
     * -1 means no mask: initPaints skips maskPaint and onDraw skips the mask circle.
     */
    public int maskColor;

    public float speedFactor = 0.25f;
    public float radius;
    public float animFraction = 0f;
    public float rotation = 0f;

    /**
     * The first two durations add up to the third (175 + 105 = 280 ms), so the radius and fraction
     * animations end together.
     */
    public long durationFirst = 175L;
    public long durationSecond = 105L;
    public long durationThird = 280L;

    /**
     * Resting radius the animations settle on; onDraw can shrink it to fit the parent.
     */
    public float baseRadius;
    public int viewWidth;
    public int viewHeight;

    public Timer timer;
    public AnimatorSet animatorSet;
    public boolean running = false;

    /**
     * Only message 4097 is handled; once the view has been collected, the message is ignored.
     */
    static class InvalidateHandler extends Handler {
        public WeakReference<LoadCircleView> viewRef;

        public InvalidateHandler(LoadCircleView loadCircleView) {
            this.viewRef = new WeakReference<LoadCircleView>(loadCircleView);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4097) {
                LoadCircleView loadCircleView = this.viewRef.get();
                if (loadCircleView != null) {
                    loadCircleView.invalidate();
                }
            }
        }
    }

    public InvalidateHandler handler;

    public LoadCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets baseRadius and maskColor before initPaints, so the mask paint is built whenever
     * maskColor is not -1.
     */
    public LoadCircleView(Context context, float radius, int maskColor) {
        this(context, (AttributeSet) null);
        this.baseRadius = radius;
        this.maskColor = maskColor;
        initPaints();
    }

    public LoadCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * These static accessors read or set a given view's fields; the setters return the value they
     * stored.
     */
    public static float setRadius(LoadCircleView view, float radius) {
        view.radius = radius;
        return radius;
    }

    public static int getViewWidth(LoadCircleView view) {
        return view.viewWidth;
    }

    public static float getRadius(LoadCircleView view) {
        return view.radius;
    }

    public static float setAnimFraction(LoadCircleView view, float animFraction) {
        view.animFraction = animFraction;
        return animFraction;
    }

    public static Paint getInnerPaint(LoadCircleView view) {
        return view.innerPaint;
    }

    public static Paint getOuterPaint(LoadCircleView view) {
        return view.outerPaint;
    }

    public static float getAnimFraction(LoadCircleView view) {
        return view.animFraction;
    }

    public static float getSpeedFactor(LoadCircleView view) {
        return view.speedFactor;
    }

    public static InvalidateHandler getInvalidateHandler(LoadCircleView view) {
        return view.handler;
    }

    public static Timer getTimer(LoadCircleView view) {
        return view.timer;
    }

    private void initPaints() {
        handler = new InvalidateHandler(this);
        float density = getContext().getResources().getDisplayMetrics().density;
        // At densities up to 2.0 both strokes drop to 1; Paint stroke widths are in pixels.
        if (density <= 2.0f) {
            innerStrokeWidth = 1;
            outerStrokeWidth = 1;
        }

        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setStrokeWidth(innerStrokeWidth);

        outerPaint = new Paint();
        outerPaint.setAntiAlias(true);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(outerStrokeWidth);

        // maskPaint is built here from the color at that time; setMaskColor later builds it if
        // needed and updates its color.
        if (maskColor != -1) {
            maskPaint = new Paint();
            maskPaint.setAntiAlias(true);
            maskPaint.setStyle(Paint.Style.FILL);
            maskPaint.setColor(maskColor);
        }
    }

    /**
     * Zeroing rotation makes the next onDraw re-read the parent size and re-clamp baseRadius.
     */
    private void resetState() {
        radius = 0;
        rotation = 0;
        animFraction = 0;
    }

    /**
     * 开始渲染,并准备计时器
     */
    public void startAnimation() {
        // The running flag makes repeated calls do nothing until stopAnimation.
        if (!running) {

            running = true;

            LoadCircleGradientUpdater task = new LoadCircleGradientUpdater(this);

            // Example with baseRadius 21: anim1 grows the radius from 7 to 23 over 175 ms, then
            // anim2 settles it to 21 over 105 ms, while anim3 runs 0 to 1 over 280 ms alongside
            // them.
            float smallRadius = baseRadius / 3f;
            float middleRadius = baseRadius * 23f / 21f;

            // 1，2，3分别代表开始渲染,后续收尾渲染
            ValueAnimator anim1 = ValueAnimator.ofFloat(smallRadius, middleRadius);
            anim1.setInterpolator(new LinearInterpolator());
            anim1.setDuration(durationFirst);
            anim1.addUpdateListener(task);

            ValueAnimator anim2 = ValueAnimator.ofFloat(middleRadius, baseRadius);
            anim2.setInterpolator(new LinearInterpolator());
            anim2.setDuration(durationSecond);
            anim2.addUpdateListener(task);

            ValueAnimator anim3 = ValueAnimator.ofFloat(0f, 1f);
            anim3.setInterpolator(new DecelerateInterpolator());
            anim3.setDuration(durationThird);
            anim3.addUpdateListener(new LoadCircleAlphaUpdater(this));

            animatorSet = new AnimatorSet();
            // with starts anim3 together with anim1; after starts anim2 once anim1 ends.
            animatorSet.play(anim3).with(anim1);
            animatorSet.play(anim2).after(anim1);
            animatorSet.start();

            // The timer is created once and reused across runs until stopAnimation cancels it.
            if (timer == null) {
                timer = new Timer();
            }

            animatorSet.addListener(new LoadCircleAnimationEndListener(this));// 加监听
        }
    }

    /**
     * 停止动画,运行后,停止渲染
     */
    public void stopAnimation() {
        if (running) {

            running = false;

            if (animatorSet != null) {
                animatorSet.cancel();
                animatorSet = null;
            }

            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // Removing queued 4097 messages keeps a stale invalidate from redrawing after the
            // stop.
            handler.removeMessages(4097);

            resetState();
        }
    }

    /**
     * 重写drawView 增加圈圈绘制样式
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.TRANSPARENT);// 避免重叠效果,先清空画布

        // Rotation is 0 on the first frame after a reset and each time it wraps, and only then is
        // the parent's size read; the parent must be a ViewGroup for the cast. baseRadius is
        // capped at 0.8 of half the smaller parent side, halved by integer division: a 301x200
        // parent gives 200 / 2 * 0.8 = 80. Radii already handed to running animators keep their
        // values.
        if (rotation == 0f) {
            // 根据父控件大小限定baseRadius
            viewWidth = ((ViewGroup) getParent()).getWidth();
            viewHeight = ((ViewGroup) getParent()).getHeight();
            if (baseRadius >= Math.min(viewWidth, viewHeight) / 2 * 0.8f) {
                baseRadius = Math.min(viewWidth, viewHeight) / 2 * 0.8f;
            }
        }
        // At 6 degrees per draw, a full turn takes 60 frames before rotation wraps to 0.
        rotation += 1.5f * 4f;

        if (rotation >= 360f) {
            rotation = 0;
        }

        canvas.save();

        // 缝隙为1dp,稍微调节一下大小
        canvas.rotate(rotation, viewWidth / 2,
                viewHeight / 2 + (Tools.dip2px(getContext(), ringGap) - 1));

        // The mask circle reaches past the ring by innerStrokeWidth, converted from dp to pixels.
        if (maskColor != -1) {
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius +
                    Tools.dip2px(getContext(), innerStrokeWidth), maskPaint);// 外层mask
        }

        // 画两个圆,先画第一个圆
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, innerPaint);
        // The restore undoes only the first rotation. The second rotate below is applied to the
        // unrotated canvas, with the pivot moved the other way, and is not restored here.
        canvas.restore();

        // 再画第二个圈
        canvas.rotate(rotation, viewWidth / 2,
                viewHeight / 2 - (Tools.dip2px(getContext(), ringGap) - 1));

        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, outerPaint);

    }


    /**
     * 设置mask颜色
     *
     * @param maskColor
     */
    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        // With -1 the color is stored but the paint is left unchanged, and onDraw skips the mask.
        if (maskColor != -1) {
            if (maskPaint == null) {
                maskPaint = new Paint();
                maskPaint.setAntiAlias(true);
                maskPaint.setStyle(Paint.Style.FILL);
            }
            maskPaint.setColor(maskColor);
        }
    }
}
