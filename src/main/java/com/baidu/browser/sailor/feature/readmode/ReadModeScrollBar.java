/*
 * Draws a filled rectangle, the scroll thumb, that stays fully opaque while in use and then fades
 * out. scrollState drives it: 1 draws at alpha 255, 2 draws with an alpha taken from a
 * two-keyframe Interpolator, and 0 draws nothing. scheduleFade sets state 1 and posts
 * ScrollBarFadeTask on the view's Handler for animEndTime. When the task runs it loads a 255-to-0
 * fade over 250 ms into the interpolator and sets state 2, after which onDraw keeps invalidating
 * until the interpolator reports FREEZE_END and the state drops to 0. The caller supplies the
 * thumb rectangle through setThumbBounds.
 */
package com.baidu.browser.sailor.feature.readmode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Interpolator;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.browser.core.util.ViewUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ReadModeScrollBar extends View {
    public static Interceptable $ic;
    /**
     * One-slot buffer that Interpolator.timeToValues fills in onDraw; it is created on the first
     * fading frame and cleared by reset.
     */
    public float[] alphaValues;
    /**
     * Animation-clock time in milliseconds at which the pending fade may start; scheduleFade
     * passes it straight to Handler.postAtTime.
     */
    public long animEndTime;
    /**
     * Size across the bar: the measured width when orientation is 1, the measured height
     * otherwise.
     */
    public int fixedSize;
    /**
     * Single-value key frames for the fade: maxAlpha is the start (255) and minAlpha the end (0).
     */
    public final float[] maxAlpha;
    public final float[] minAlpha;
    public int orientation;
    public Paint paint;
    /**
     * 0 hidden, 1 shown at full alpha, 2 fading; onDraw reads it each frame.
     */
    public int scrollState;
    /**
     * leftPos and rightPos bound a band about thickness wide centred in fixedSize. The constructor
     * computes them once, and the getters only expose them.
     */
    public int leftPos = 0;
    public int rightPos = 0;
    public LinearLayout scrollerLinearLayout = null;
    public FrameLayout.LayoutParams scrollerLayoutParams = null;
    public Rect thumbBounds = new Rect(0, 0, 0, 0);
    /**
     * Created on the constructing thread, so fadeTask runs on that thread's looper. Handler()
     * throws if that thread has no Looper.
     */
    public Handler handler = new Handler();
    public ScrollBarFadeTask fadeTask = new ScrollBarFadeTask();
    /**
     * One value per key frame and two key frames, matching the single-slot alpha arrays and the
     * start and end frames that ScrollBarFadeTask sets.
     */
    public final Interpolator interpolator = new Interpolator(1, 2);
    public int thickness;

    /**
     * Starts the fade once animEndTime is reached; scheduleFade posts it and removes any earlier
     * copy.
     */
    private class ScrollBarFadeTask implements Runnable {
        public static Interceptable $ic;

        private ScrollBarFadeTask() {
        }

        @Override
        public void run() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(12622, this) == null) {
                long now = AnimationUtils.currentAnimationTimeMillis();
                // A run earlier than the current animEndTime does nothing and is not reposted.
                if (now >= ReadModeScrollBar.this.animEndTime) {
                    // Fade the alpha from 255 to 0 over 250 ms, starting now.
                    int fadingStartTime = (int) now;
                    Interpolator fadeInterpolator = ReadModeScrollBar.this.interpolator;
                    fadeInterpolator.setKeyFrame(0, fadingStartTime, ReadModeScrollBar.this.maxAlpha);
                    fadeInterpolator.setKeyFrame(1, fadingStartTime + 250, ReadModeScrollBar.this.minAlpha);
                    // State 2 makes onDraw take the alpha from the interpolator, and invalidating
                    // the view draws the first fading frame.
                    ReadModeScrollBar.this.scrollState = 2;
                    ViewUtils.invalidateView(ReadModeScrollBar.this);
                }
            }
        }
    }

    /**
     * orientation2 picks the axis (1 gives a bar whose width is fixedSize), fixedSize2 the size
     * across it, and thickness2 the requested thumb thickness.
     */
    public ReadModeScrollBar(Context context, int orientation2, int fixedSize2, int thickness2) {
        super(context);
        this.animEndTime = 0;
        this.maxAlpha = new float[]{255.0f};
        this.minAlpha = new float[]{0.0f};
        this.orientation = orientation2;
        this.fixedSize = fixedSize2;
        this.thickness = thickness2;
        this.paint = new Paint();
        // A thickness of exactly 3, or one that does not fit inside fixedSize, is replaced by
        // fixedSize / (density * 1.5), rounded. For example, fixedSize 30 at density 2.0 gives 30
        // / 3.0 = 10.
        if (this.thickness == 3 || this.thickness >= this.fixedSize) {
            this.thickness = Math.round(((float) fixedSize2) / (context.getResources().getDisplayMetrics().density * 1.5f));
        }
        this.paint.setColor(-4276546);
        // Starts visible at full alpha in state 1. No fade is scheduled until scheduleFade is
        // called.
        setScrollBarAlpha(255);
        this.scrollState = 1;
        // Centres the band: with fixedSize 30 and thickness 10, leftPos = round(20 / 2.0) = 10 and
        // rightPos = 30 - 10 = 20.
        this.leftPos = Math.round(((float) (this.fixedSize - this.thickness)) / 2.0f);
        this.rightPos = this.fixedSize - this.leftPos;
    }

    private void setScrollBarAlpha(int alpha) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(12643, this, alpha) == null) {
            this.paint.setAlpha(alpha);
        }
    }

    /**
     * Returns to the constructor's visible state and empties thumbBounds, so later draws paint a
     * zero-size rectangle until setThumbBounds is called again. It leaves any posted fadeTask in
     * place.
     */
    public void reset() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(12626, this) == null) {
            setScrollBarAlpha(255);
            this.scrollState = 1;
            this.alphaValues = null;
            this.thumbBounds.set(0, 0, 0, 0);
        }
    }

    /**
     * Sets the rectangle that onDraw fills, in this view's coordinates. It does not request a
     * redraw.
     */
    public void setThumbBounds(int left, int top, int right, int bottom) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = Integer.valueOf(left);
            args[1] = Integer.valueOf(top);
            args[2] = Integer.valueOf(right);
            args[3] = Integer.valueOf(bottom);
            if (interceptable.invokeCommon(12627, this, args) != null) {
                return;
            }
        }
        this.thumbBounds.set(left, top, right, bottom);
    }

    /**
     * Keeps the bar fully visible for duration ms from now and then lets fadeTask start the fade.
     * Because the pending task is removed before posting, repeated calls extend the wait instead
     * of stacking fades. For example, a 300 ms call made 200 ms after another 300 ms call moves
     * the start from 300 to 500 ms after the first call.
     */
    public boolean scheduleFade(int duration, boolean quickly) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = Integer.valueOf(duration);
            args[1] = Boolean.valueOf(quickly);
            InterceptResult invokeCommon = interceptable.invokeCommon(12628, this, args);
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }
        // A hidden bar stays visible for at least 750 ms before fading.
        if (this.scrollState == 0) {
            // Example: a duration of 200 becomes 750 when the bar is hidden, and stays 200 in
            // state 1 or 2.
            duration = Math.max(750, duration);
        }
        this.animEndTime = AnimationUtils.currentAnimationTimeMillis() + ((long) duration);
        // Setting state 1 also cuts short a fade in progress, so the next onDraw paints at alpha
        // 255 again.
        this.scrollState = 1;
        this.handler.removeCallbacks(this.fadeTask);
        this.handler.postAtTime(this.fadeTask, this.animEndTime);
        return true;
    }

    /**
     * Only the state changes. Nothing is redrawn until something invalidates the view, and the bar
     * then paints nothing.
     */
    public void hideImmediately() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(12629, this) == null) {
            this.scrollState = 0;
        }
    }

    /**
     * True only when both setScrollerLayoutParams and setScrollerLinearLayout have stored non-null
     * values.
     */
    public boolean hasScroller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12631, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        if (this.scrollerLayoutParams == null || this.scrollerLinearLayout == null) {
            return false;
        }
        return true;
    }

    public int getLeftPos() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12633, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return this.leftPos;
    }

    public int getRightPos() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12634, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return this.rightPos;
    }

    public FrameLayout.LayoutParams getScrollerLayoutParams() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12635, this);
            if (invokeV != null) {
                return (FrameLayout.LayoutParams) invokeV.objValue;
            }
        }
        return this.scrollerLayoutParams;
    }

    public LinearLayout getScrollerLinearLayout() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12636, this);
            if (invokeV != null) {
                return (LinearLayout) invokeV.objValue;
            }
        }
        return this.scrollerLinearLayout;
    }

    public int getState() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12637, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return this.scrollState;
    }

    public int getThickness() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(12638, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return this.thickness;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12640, this, canvas) == null) {
            boolean invalidate = true;
            super.onDraw(canvas);
            // The state is read once, so the whole frame follows the state it started with, even
            // when the fading branch sets it to 0.
            int state = this.scrollState;
            if (state != 0) {
                // State 2 is the fading phase: alpha comes from the interpolator until it ends.
                if (state == 2) {
                    if (this.alphaValues == null) {
                        this.alphaValues = new float[1];
                    }
                    float[] values = this.alphaValues;
                    Interpolator.Result result = this.interpolator.timeToValues(values);
                    // At FREEZE_END the fade time has passed and the state drops to 0. This frame
                    // still draws with the alpha of the previous frame, and the invalidate below
                    // triggers one more draw that paints nothing.
                    if (result == Interpolator.Result.FREEZE_END) {
                        this.scrollState = 0;
                    } else {
                        setScrollBarAlpha(Math.round(values[0]));
                    }
                } else {
                    // Full alpha is static and needs no further frames, so no invalidate is
                    // requested.
                    setScrollBarAlpha(255);
                    invalidate = false;
                }
                canvas.drawRect(this.thumbBounds, this.paint);
                if (invalidate) {
                    // Only the thumb rectangle is invalidated, which keeps the fade redrawing
                    // frame by frame.
                    invalidate(this.thumbBounds);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = Integer.valueOf(widthSpec);
            args[1] = Integer.valueOf(heightSpec);
            if (interceptable.invokeCommon(12641, this, args) != null) {
                return;
            }
        }
        super.onMeasure(widthSpec, heightSpec);
        // With orientation 1 the width is fixedSize and the height is the size of the height spec;
        // any other value swaps the two axes.
        if (this.orientation == 1) {
            setMeasuredDimension(this.fixedSize, MeasureSpec.getSize(heightSpec));
        } else {
            setMeasuredDimension(MeasureSpec.getSize(widthSpec), this.fixedSize);
        }
    }

    public void setScrollerLayoutParams(FrameLayout.LayoutParams scrollerLayoutParams2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12644, this, scrollerLayoutParams2) == null) {
            this.scrollerLayoutParams = scrollerLayoutParams2;
        }
    }

    public void setScrollerLinearLayout(LinearLayout innerLayout) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12645, this, innerLayout) == null) {
            this.scrollerLinearLayout = innerLayout;
        }
    }
}
