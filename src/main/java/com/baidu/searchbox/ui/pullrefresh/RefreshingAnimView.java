/*
 * Draws a pull-to-refresh loading indicator that moves through three states: a magnifier drawn in
 * step with a pull percent, a 300 ms flip, and an endlessly spinning disc. Callers drive the
 * magnifier through setAnimPercent. startLoadingAnim runs the flip animator, and when that ends it
 * starts the repeating 600 ms radar animator. Each frame is painted into an off-screen bitmap,
 * where a CLEAR-mode paint cuts holes, and then copied to the view canvas; in the last two states
 * a Camera-built matrix turns the copy around the vertical axis through the center. onMeasure must
 * run before drawing, because it sets the sizes and points every state reads, and reset returns
 * the view to the magnifier.
 */
package com.baidu.searchbox.ui.pullrefresh;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.baidu.searchbox.common.res.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class RefreshingAnimView extends View {
    /**
     * Fill alpha of the magnifier, 76 of 255, which is about 30 percent opacity; the flip starts
     * from this same value.
     */
    private static final int BASE_ALPHA = 76;
    private static final float BG_CIRCLE_RADIUS = 8.0f;
    private static final float CIRCLE_RADIUS = 6.5f;
    private static final float CLEAR_RECT_BORDER_WIDTH = 1.5f;
    private static final float DEFAULT_TAIL_OFFSET = 5.0f;
    /**
     * Used directly as pixels for the small handle-end dot, unlike the other sizes, which
     * onMeasure passes through dip2px.
     */
    private static final float END_POINT_CIRCLE_RADIUS = 0.75f;
    /**
     * The magnifier handle starts growing at 62.5 percent of the pull, and the remaining 37.5
     * percent stretches it to full length.
     */
    private static final float MAGNIFIER_PERCENT_BORDER = 0.625f;
    private static final float MAGNIFIER_PERCENT_BORDER_REVERSE = 0.375f;
    private static final float RING_RADIUS = 7.5f;
    public static final double SQRT_2 = Math.sqrt(2.0d);
    public static Interceptable $ic;
    public Bitmap mBitmap;
    public Canvas mCanvas;
    public Camera mCam;
    public Paint mClearPaint;
    public LoadingListener mListener;
    public Matrix mMatrix;
    public Paint mPaint;
    /**
     * Drawing state read by onDraw: 1 magnifier, 2 flip transition, 3 radar; any other value draws
     * nothing.
     */
    public int mState = 0;
    public float mViewSize = 0.0f;
    public PointF mCenterPoint = new PointF();
    public RectF mCircleRect = new RectF();
    public PointF mCirclePoint = new PointF();
    public PointF mTailStartPoint = new PointF();
    public PointF mEndPoint = new PointF();
    /**
     * Full handle length in pixels along its 45-degree direction; each axis moves by this divided
     * by the square root of 2.
     */
    public float mTailOffset = 0.0f;
    public float mAnimPercent = 0.0f;
    /**
     * Fraction of a full turn swept by the magnifier wedge, equal to the clamped pull percent.
     */
    public float mOriginValue = 0.0f;
    public float mEndPointProgress = 0.0f;
    public float mCircleRadius = 0.0f;
    public float mClearRadius = 0.0f;
    public float mEndPointCircleRadius = 0.0f;
    public float mRingRadius = 0.0f;
    public int mAtLeastRotateRounds = 0;
    /**
     * Radar rounds counted so far, starting at 1; reset and restartAnimDelayed set it back to 1.
     */
    public int mRound = 1;
    public ValueAnimator mRadarAnimator = null;
    /**
     * Mapped radar position in [0,1] that drives the spin angle and the pulsing alpha;
     * setRadarProgress fills it.
     */
    public float radarProgress = 0.0f;
    public float transitionProgress = 0.0f;
    public ValueAnimator mTransitionsAnimator = null;
    public boolean mIsNightMode = false;

    public interface LoadingListener {
        /**
         * In the code shown, this is only ever called with true, once the minimum number of radar
         * rounds has passed.
         */
        void onRotateStateChanged(boolean reachedLeastRounds);
    }

    public RefreshingAnimView(Context context) {
        super(context);
        initPaints();
    }

    public RefreshingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RefreshingAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Clamps the pull fraction to [0,1], so 1.3 becomes 1 and -0.2 becomes 0, derives the
     * magnifier geometry, and requests a redraw. Like every method here, the body is skipped when
     * $ic is set and returns a non-null result.
     */
    public void setAnimPercent(float percent) {
        if ($ic == null || $ic.invokeCommon(8213, this, new Object[]{Float.valueOf(percent), null}) == null) {
            if (percent < 0.0f) {
                percent = 0.0f;
            }
            this.mAnimPercent = percent > 1.0f ? 1.0f : percent;
            updateMagnifierValues();
            postInvalidate();
        }
    }

    public void startLoadingAnim() {
        if ($ic == null || $ic.invokeV(8191, this) == null) {
            // The flip lasts 300 ms; its end then starts the 600 ms radar round.
            startTransitionsAnimation(300L);
        }
    }

    private void startTransitionsAnimation(long duration) {
        if ($ic == null || $ic.invokeCommon(8196, this, new Object[]{Long.valueOf(duration), null}) == null) {
            setState(2);
            if (this.mTransitionsAnimator != null) {
                // cancelAnimators stops both animators and removes their listeners first, so the
                // old flip's end callback cannot start a second radar.
                cancelAnimators();
            }
            this.mTransitionsAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            this.mTransitionsAnimator.setDuration(duration);
            this.mTransitionsAnimator.setInterpolator(new LinearInterpolator());
            this.mTransitionsAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    RefreshingAnimView.this.setTransitionProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
                }
            });
            // Only the end callback does work: when the flip completes it hands over to the radar
            // state with a 600 ms round.
            this.mTransitionsAnimator.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    RefreshingAnimView.this.startRadarAnimation(600);
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            });
            if (!this.mTransitionsAnimator.isRunning()) {
                this.mTransitionsAnimator.start();
            }
        }
    }

    private void startRadarAnimation(long duration) {
        if ($ic == null || $ic.invokeCommon(8197, this, new Object[]{Long.valueOf(duration), null}) == null) {
            setState(3);
            if (this.mRadarAnimator != null) {
                cancelAnimators();
            }
            this.mRadarAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            this.mRadarAnimator.setDuration(duration);
            this.mRadarAnimator.setInterpolator(new LinearInterpolator());
            // -1 and 1 are ValueAnimator.INFINITE and RESTART, so rounds loop forever, each
            // running again from 0 to 1, until cancelAnimators stops them.
            this.mRadarAnimator.setRepeatCount(-1);
            this.mRadarAnimator.setRepeatMode(1);
            this.mRadarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    RefreshingAnimView.this.setRadarProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
                }
            });
            // With a minimum of 3, the first two repeats raise mRound to 3, and the third repeat
            // and every one after it notify the listener. With a minimum of 0 or less, the
            // listener is told at once.
            if (this.mAtLeastRotateRounds > 0) {
                this.mRadarAnimator.addListener(new Animator.AnimatorListener() {
                    public void onAnimationStart(Animator animation) {
                    }

                    public void onAnimationEnd(Animator animation) {
                    }

                    public void onAnimationCancel(Animator animation) {
                    }

                    // Counts finished rounds and tells the listener once enough have been rotated
                    public void onAnimationRepeat(Animator animation) {
                        if (RefreshingAnimView.this.mRound >= RefreshingAnimView.this.mAtLeastRotateRounds) {
                            if (RefreshingAnimView.this.mListener != null) {
                                RefreshingAnimView.this.mListener.onRotateStateChanged(true);
                            }
                        } else {
                            RefreshingAnimView.this.mRound++;
                        }
                    }
                });
            } else if (this.mListener != null) {
                this.mListener.onRotateStateChanged(true);
            }
            if (!this.mRadarAnimator.isRunning()) {
                this.mRadarAnimator.start();
            }
        }
    }

    /**
     * Read only when the radar animator starts, so it must be set before the flip finishes to
     * affect the current run.
     */
    public void setAtLeastRotateRounds(int rounds) {
        if ($ic == null || $ic.invokeI(8214, this, rounds) == null) {
            this.mAtLeastRotateRounds = rounds;
        }
    }

    public void setOnLoadingAnimationListener(LoadingListener listener) {
        if ($ic == null || $ic.invokeL(8215, this, listener) == null) {
            this.mListener = listener;
        }
    }

    /**
     * Returns the view to the magnifier state with a zero pull. The magnifier geometry is left as
     * it is until setAnimPercent is next called.
     */
    public void reset() {
        if ($ic == null || $ic.invokeV(8188, this) == null) {
            cancelAnimators();
            clearAnimation();
            this.mAnimPercent = 0.0f;
            this.mRound = 1;
            setState(1);
            postInvalidate();
        }
    }

    private void cancelAnimators() {
        if ($ic == null || $ic.invokeV(8187, this) == null) {
            if (this.mTransitionsAnimator != null) {
                // The repeat count is zeroed and the listeners are removed before end(), so ending
                // does not fire onAnimationEnd, and a looping radar fires no repeat or round
                // callbacks.
                this.mTransitionsAnimator.setRepeatCount(0);
                this.mTransitionsAnimator.removeAllUpdateListeners();
                this.mTransitionsAnimator.removeAllListeners();
                this.mTransitionsAnimator.end();
                this.mTransitionsAnimator.cancel();
            }
            if (this.mRadarAnimator != null) {
                this.mRadarAnimator.setRepeatCount(0);
                this.mRadarAnimator.removeAllUpdateListeners();
                this.mRadarAnimator.removeAllListeners();
                this.mRadarAnimator.end();
                this.mRadarAnimator.cancel();
            }
        }
    }

    @Override // android.view.View
    protected void onAttachedToWindow() {
        if ($ic == null || $ic.invokeV(8207, this) == null) {
            super.onAttachedToWindow();
            // The night mode may have changed while the view was detached, so the paint color is
            // refreshed here.
            checkNightMode();
        }
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if ($ic == null || $ic.invokeCommon(8209, this, new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec), null}) == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The drawing square uses the smaller side of the view, so a 120 by 80 view gets a
            // size of 80 and a center of (40, 40).
            if (getMeasuredWidth() > getMeasuredHeight()) {
                this.mViewSize = (float) getMeasuredHeight();
            } else {
                this.mViewSize = (float) getMeasuredWidth();
            }
            this.mCircleRadius = (float) DisplayUtils.dip2px(getContext(), BG_CIRCLE_RADIUS);
            this.mEndPointCircleRadius = (float) DisplayUtils.dip2px(getContext(), CIRCLE_RADIUS);
            this.mTailOffset = (float) DisplayUtils.dip2px(getContext(), DEFAULT_TAIL_OFFSET);
            this.mRingRadius = (float) DisplayUtils.dip2px(getContext(), RING_RADIUS);
            this.mCenterPoint.set(this.mViewSize / 2.0f, this.mViewSize / 2.0f);
            // The tail starts where the 45-degree line toward the bottom right meets the outer
            // circle. For example, a size of 80 and a radius of 24 px give 40 + 24/1.414, about
            // 56.97, on both axes.
            float convertedTail = (this.mViewSize / 2.0f) + ((float) (((double) this.mCircleRadius) / SQRT_2));
            this.mTailStartPoint.set(convertedTail, convertedTail);
        }
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        if ($ic == null || $ic.invokeL(8208, this, canvas) == null) {
            super.onDraw(canvas);
            // Canvas state is saved around the drawing so changes made by the state drawers do not
            // leak into later drawing.
            canvas.save();
            switch (this.mState) {
                case 1:
                    drawMagnifier(canvas);
                    break;
                case 2:
                    drawTransitions(canvas);
                    break;
                case 3:
                    drawRadar(canvas);
                    break;
            }
            canvas.restore();
            Log.w("RefreshingAnimView", "onDraw->mState:" + getStateName() + ";AnimValue:" + this.mAnimPercent);
        }
    }

    /**
     * Draws a pie wedge clockwise from twelve o'clock, sized by mOriginValue; cuts out a centered
     * hole of radius mClearRadius; and, once the handle has started, adds the end dot and the
     * handle line. All of it is drawn into the off-screen bitmap, so the CLEAR paint erases only
     * the wedge pixels.
     */
    private void drawMagnifier(Canvas canvas) {
        if ($ic == null || $ic.invokeL(8179, this, canvas) == null) {
            if (this.mBitmap != null && this.mCanvas != null) {
                // The bitmap is reused across frames, so it is wiped to transparent before each
                // one.
                this.mBitmap.eraseColor(0);
                this.mPaint.setStyle(Paint.Style.FILL);
                this.mPaint.setAlpha(BASE_ALPHA);
                this.mCircleRect.set(this.mCenterPoint.x - this.mCircleRadius, this.mCenterPoint.y - this.mCircleRadius, this.mCenterPoint.x + this.mCircleRadius, this.mCenterPoint.y + this.mCircleRadius);
                // A negative sweep from -90 degrees turns counterclockwise on screen; with a pull
                // of 0.4 the wedge spans 144 degrees.
                this.mCanvas.drawArc(this.mCircleRect, -90.0f, -360.0f * this.mOriginValue, true, this.mPaint);
                this.mCanvas.drawCircle(this.mCenterPoint.x, this.mCenterPoint.y, this.mClearRadius, this.mClearPaint);
                if (this.mEndPointProgress > 0.0f) {
                    this.mCanvas.drawCircle(this.mEndPoint.x, this.mEndPoint.y, END_POINT_CIRCLE_RADIUS, this.mPaint);
                    this.mPaint.setStyle(Paint.Style.STROKE);
                    this.mPaint.setStrokeWidth((float) DisplayUtils.dip2px(getContext(), CLEAR_RECT_BORDER_WIDTH));
                    this.mCanvas.drawLine(this.mTailStartPoint.x, this.mTailStartPoint.y, this.mEndPoint.x, this.mEndPoint.y, this.mPaint);
                }
                canvas.drawBitmap(this.mBitmap, 0.0f, 0.0f, (Paint) null);
            }
        }
    }

    /**
     * Splits the pull into three phases. Below 0.5 only the wedge grows. From 0.5 the hole opens,
     * reaching the full mEndPointCircleRadius at 1. From 0.625 the handle extends. At 0.75 the
     * hole is half size, and the handle progress is (0.75-0.625)/0.375, about 0.33, of
     * mTailOffset.
     */
    private void updateMagnifierValues() {
        if ($ic != null && $ic.invokeV(8192, this) != null) {
            return;
        }
        if (this.mAnimPercent < 0.5f) {
            this.mOriginValue = this.mAnimPercent;
            this.mEndPointProgress = 0.0f;
            this.mClearRadius = 0.0f;
            return;
        }
        this.mOriginValue = this.mAnimPercent;
        this.mClearRadius = ((this.mAnimPercent - 0.5f) / 0.5f) * this.mEndPointCircleRadius;
        if (this.mAnimPercent < MAGNIFIER_PERCENT_BORDER) {
            this.mEndPointProgress = 0.0f;
            return;
        }
        this.mEndPointProgress = (this.mAnimPercent - MAGNIFIER_PERCENT_BORDER) / MAGNIFIER_PERCENT_BORDER_REVERSE;
        // The handle end moves along the 45-degree diagonal, so the offset is divided by the
        // square root of 2 on each axis.
        this.mEndPoint.set(this.mTailStartPoint.x + ((float) (((double) (this.mTailOffset * this.mEndPointProgress)) / SQRT_2)), this.mTailStartPoint.y + ((float) (((double) (this.mTailOffset * this.mEndPointProgress)) / SQRT_2)));
    }

    /**
     * Draws the finished magnifier, with a full disc, a full hole and a full handle, while alpha
     * rises from 76 to 153. The bitmap turns from 0 to 90 degrees around the vertical axis, so at
     * the end it is edge-on and nothing is visible.
     */
    private void drawTransitions(Canvas canvas) {
        if ($ic == null || $ic.invokeL(8180, this, canvas) == null) {
            if (this.mBitmap != null && this.mCanvas != null) {
                this.mBitmap.eraseColor(0);
                this.mPaint.setStyle(Paint.Style.FILL);
                // Alpha goes from 255 times 0.3, which is 76, at progress 0 to 255 times 0.6,
                // which is 153, at progress 1.
                this.mPaint.setAlpha((int) (255.0d * (0.3d + (0.3d * ((double) this.transitionProgress)))));
                float endPointCircleX = this.mTailStartPoint.x + ((float) (((double) this.mTailOffset) / SQRT_2));
                this.mCanvas.drawCircle(this.mCenterPoint.x, this.mCenterPoint.y, this.mCircleRadius, this.mPaint);
                this.mCanvas.drawCircle(this.mCenterPoint.x, this.mCenterPoint.y, this.mEndPointCircleRadius, this.mClearPaint);
                this.mCanvas.drawCircle(endPointCircleX, endPointCircleX, END_POINT_CIRCLE_RADIUS, this.mPaint);
                this.mPaint.setStyle(Paint.Style.STROKE);
                this.mPaint.setStrokeWidth((float) DisplayUtils.dip2px(getContext(), CLEAR_RECT_BORDER_WIDTH));
                this.mCanvas.drawLine(this.mTailStartPoint.x, this.mTailStartPoint.y, endPointCircleX, endPointCircleX, this.mPaint);
                this.mMatrix.reset();
                this.mCam.save();
                this.mCam.setLocation(0.0f, 0.0f, -100.0f);
                this.mCam.rotateY(90.0f * this.transitionProgress);
                this.mCam.getMatrix(this.mMatrix);
                this.mCam.restore();
                // Moving the center to the origin before the camera matrix and back after it makes
                // the turn pivot on the drawing's center, not on the top-left corner.
                this.mMatrix.preTranslate(-this.mCenterPoint.x, -this.mCenterPoint.y);
                this.mMatrix.postTranslate(this.mCenterPoint.x, this.mCenterPoint.y);
                canvas.drawBitmap(this.mBitmap, this.mMatrix, null);
            }
        }
    }

    private void setTransitionProgress(float progress) {
        if ($ic == null || $ic.invokeCommon(8182, this, new Object[]{Float.valueOf(progress), null}) == null) {
            this.transitionProgress = progress;
            postInvalidate();
        }
    }

    /**
     * Draws a filled disc of radius mRingRadius that keeps spinning around the vertical axis. Its
     * alpha peaks at the middle of each round and is lowest at both ends.
     */
    private void drawRadar(Canvas canvas) {
        double outAlphaScale;
        if ($ic == null || $ic.invokeL(8181, this, canvas) == null) {
            if (this.mBitmap != null && this.mCanvas != null) {
                this.mBitmap.eraseColor(0);
                this.mPaint.setStyle(Paint.Style.FILL);
                // Alpha scale follows a triangle over the round. In day mode it runs from 0.3 at 0
                // and 1 up to 0.6 at 0.5; in night mode it runs from 0.1 up to 0.3.
                double dayAlphaScale = ((1.0d - (Math.abs(((double) this.radarProgress) - 0.5d) * 2.0d)) * 0.3d) + 0.3d;
                if (this.mIsNightMode) {
                    outAlphaScale = ((1.0d - (Math.abs(((double) this.radarProgress) - 0.5d) * 2.0d)) * 0.2d) + 0.1d;
                } else {
                    outAlphaScale = dayAlphaScale;
                }
                this.mPaint.setAlpha((int) (255.0d * outAlphaScale));
                this.mCanvas.drawCircle(this.mCenterPoint.x, this.mCenterPoint.y, this.mRingRadius, this.mPaint);
                this.mMatrix.reset();
                this.mCam.save();
                this.mCam.setLocation(0.0f, 0.0f, -100.0f);
                // The angle starts at 90 degrees, where the flip ended edge-on, so the two states
                // join without a jump. The disc faces the viewer fully at a mapped progress of
                // 0.25.
                this.mCam.rotateY(90.0f + (360.0f * this.radarProgress));
                this.mCam.getMatrix(this.mMatrix);
                this.mCam.restore();
                this.mMatrix.preTranslate(-this.mCenterPoint.x, -this.mCenterPoint.y);
                this.mMatrix.postTranslate(this.mCenterPoint.x, this.mCenterPoint.y);
                canvas.drawBitmap(this.mBitmap, this.mMatrix, null);
            }
        }
    }

    /** Shows one animated value of the radar round. */
    public static void updateAnimValue(RefreshingAnimView view, float value) {
        view.setRadarProgress(value);
    }

    /** Starts the loading animation again after the given pause. */
    public static void restartAnimDelayed(final RefreshingAnimView view, long delay) {
        // The task runs later on the view's message queue. It resets the round count so the
        // minimum-rounds rule counts again, then replays the flip and the radar.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.mRound = 1;
                view.startLoadingAnim();
            }
        }, delay);
    }

    /**
     * Maps time to progress in two parts: the first 20 percent of a round covers half the
     * progress, and the last 80 percent covers the rest. So 0.1 maps to 0.25 and 0.6 maps to
     * (0.4/0.8)*0.5+0.5 = 0.75, and both parts meet at 0.5.
     */
    private void setRadarProgress(float progress) {
        if ($ic == null || $ic.invokeCommon(8186, this, new Object[]{Float.valueOf(progress), null}) == null) {
            if (progress < 0.2f) {
                this.radarProgress = (progress / 0.2f) * 0.5f;
            } else {
                this.radarProgress = (((progress - 0.2f) / 0.8f) * 0.5f) + 0.5f;
            }
            postInvalidate();
        }
    }

    private void initPaints() {
        if ($ic == null || $ic.invokeV(8190, this) == null) {
            this.mIsNightMode = NightModeHelper.isNightMode();
            this.mPaint = new Paint();
            this.mPaint.setAntiAlias(true);
            this.mPaint.setColor(getResources().getColor(R.color.pull_loading_refresh_anim_color));
            this.mClearPaint = new Paint();
            this.mClearPaint.setAntiAlias(true);
            // CLEAR mode sets the covered pixels to fully transparent, which is how the holes are
            // cut in the bitmap.
            this.mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            this.mCam = new Camera();
            this.mMatrix = new Matrix();
            setState(1);
        }
    }

    private void checkNightMode() {
        if ($ic == null || $ic.invokeV(8189, this) == null) {
            boolean isNightModeNow = NightModeHelper.isNightMode();
            // The color is reloaded only when the mode differs from the last one seen; the stored
            // flag also selects the radar alpha range.
            if (this.mIsNightMode != isNightModeNow) {
                this.mPaint.setColor(getResources().getColor(R.color.pull_loading_refresh_anim_color));
                this.mIsNightMode = isNightModeNow;
            }
        }
    }

    private void setState(int state) {
        if ($ic == null || $ic.invokeI(8206, this, state) == null) {
            this.mState = state;
        }
    }

    /**
     * Used only for the log line in onDraw.
     */
    private String getStateName() {
        InterceptResult result;
        if ($ic == null || (result = $ic.invokeV(8193, this)) == null) {
            return this.mState == 1 ? "Magnifier" : this.mState == 2 ? "Transitions" : this.mState == 3 ? "Radar" : "None";
        }
        return (String) result.objValue;
    }

    @Override // android.view.View
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if ($ic == null || $ic.invokeCommon(8210, this, new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh), null}) == null) {
            super.onSizeChanged(w, h, oldw, oldh);
            // A new bitmap matching the view is made for every non-zero size. Until one exists,
            // the draw methods skip drawing.
            if (w > 0 && h > 0) {
                this.mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                this.mCanvas = new Canvas(this.mBitmap);
            }
        }
    }
}
