/*
 * Draws an edge-glow overscroll effect as two stretched drawables, an edge strip and a glow, whose
 * alpha and height scale are animated by a small state machine. onPull, onAbsorb and onRelease set
 * start and end values with a start time and a duration. Each draw call first runs update, which
 * interpolates between those values and advances the state once the duration has run out. setSize
 * supplies the width that draw uses for bounds, and draw returns true while the effect is still
 * active. Every method except the constructor first offers the call to $ic and stops early when it
 * yields a result.
 */
package com.baidu.searchbox.ui.multiwindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class OverscrollEffect {
    /**
     * Runtime interceptor used to patch methods; null when unpatched.
     */
    public static Interceptable $ic;

    /**
     * The overscroll edge effect is not currently active or visible.
     */
    private static final int STATE_IDLE = 0;

    /**
     * The overscroll edge effect is currently visible, and is hasn't been
     * released.
     */
    private static final int STATE_PULL = 1;

    /**
     * The overscroll edge effect is animating after absorbing a velocity.
     */
    private static final int STATE_ABSORB = 2;

    /**
     * The overscroll edge effect is fading out after it has been released.
     */
    private static final int STATE_RELEASE = 3;

    /**
     * The overscroll edge effect is fading out after a pull.
     */
    private static final int STATE_PULL_DECAY = 4;

    /**
     * The minimum edge alpha while pulling.
     */
    private static final float MIN_EDGE_ALPHA = 0.6f;

    /**
     * When it is pulling, the scale of glow effection does not exceed this.
     */
    private static final float MAX_GLOW_SCALE = 4.f; // 2^2

    /**
     * Both drawables are loaded once in the constructor; draw resets their alpha and bounds on
     * every frame, so they are mutable state of this effect.
     */
    public final Drawable edgeDrawable;
    public final Drawable glowDrawable;

    /**
     * Intrinsic sizes are read once; draw scales these heights by edgeScale and glowScale.
     */
    public final int edgeHeight;
    public final int glowHeight;
    public final int glowWidth;
    public final int maxGlowHeight;
    /**
     * This is 300 dp converted to pixels. Views narrower than this get drawables this wide,
     * centered and overhanging both sides.
     */
    public final int widthThreshold;

    /**
     * Set by setSize; only mWidth is read by draw.
     */
    public int mWidth;
    public int mHeight;

    /**
     * Holds one of the STATE_ constants; isFinished reports true only in STATE_IDLE.
     */
    public int mState = STATE_IDLE;;

    /**
     * Sum of onPull deltas since the last onRelease, which resets it to 0; its absolute value
     * drives the edge alpha and scale.
     */
    public float pullDistance;

    /**
     * Start time in AnimationUtils milliseconds; update divides the time elapsed since then by
     * effectDuration to get progress.
     */
    public long mStartTime;

    public float effectDuration;

    /**
     * Current values that draw renders; update recomputes them each frame from the start and end
     * pairs below.
     */
    public float edgeAlpha;
    public float edgeScale;

    public float glowAlpha;
    public float glowScale;

    /**
     * Interpolation endpoints. While pulling, the end values equal the start values, so the effect
     * holds steady until the pull step times out.
     */
    public float edgeStartAlpha;
    public float edgeStartScale;

    public float edgeEndAlpha;
    public float edgeEndScale;

    public float glowStartAlpha;
    public float glowStartScale;

    public float glowEndAlpha;
    public float glowEndScale;

    public final Rect mBounds = new Rect();

    /**
     * With the default factor this maps progress t to 1 - (1 - t)^2, so t = 0.5 gives 0.75.
     */
    public final Interpolator mInterpolator;

    public OverscrollEffect(Context context) {
        Resources r = context.getResources();
        edgeDrawable = r.getDrawable(com.baidu.searchbox.R.drawable.overscroll_edge);
        glowDrawable = r.getDrawable(com.baidu.searchbox.R.drawable.overscroll_glow);

        edgeHeight = edgeDrawable.getIntrinsicHeight();
        glowHeight = glowDrawable.getIntrinsicHeight();
        glowWidth = glowDrawable.getIntrinsicWidth();

        // Height cap that follows the glow's aspect ratio, as draw does with glowScale at
        // MAX_GLOW_SCALE, limited to four times the intrinsic height and rounded. Example:
        // glowHeight 100 and glowWidth 400 give 100*4*100/400*0.6 = 60, below the 400 limit, so
        // the cap is 60.
        maxGlowHeight = (int) (Math.min(glowHeight * MAX_GLOW_SCALE * glowHeight / glowWidth * 0.6f,
                MAX_GLOW_SCALE * glowHeight) + 0.5f);

        // Example: density 2.0 gives 600 px.
        widthThreshold = (int) (r.getDisplayMetrics().density * 300 + 0.5f);

        mInterpolator = new DecelerateInterpolator();
    }

    public void setSize(int width, int height) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[3];
            os[0] = width;
            os[1] = height;
            if (interceptable.invokeCommon(7883, this, os) != null) {
                return;
            }
        }
        this.mWidth = width;
        this.mHeight = height;
    }

    public boolean isFinished() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7879, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return mState == STATE_IDLE;
    }

    public void finish() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7878, this) != null) {
            return;
        }
        // Jumps straight to idle without fading; draw still paints the current values but then
        // returns false.
        mState = STATE_IDLE;
    }

    public void onPull(float deltaDistance) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[2];
            os[0] = deltaDistance;
            if (interceptable.invokeCommon(7881, this, os) != null) {
                return;
            }
        }
        final long time = AnimationUtils.currentAnimationTimeMillis();
        // dt is measured from mStartTime, which update resets when a pull step turns into
        // PULL_DECAY, so new pulls are dropped for the first 1000 ms of the decay.
        final float dt = time - mStartTime;
        if (mState == STATE_PULL_DECAY && dt < effectDuration) {
            // Ignore pulls while the previous pull is still decaying
            return;
        }
        // glowScale restarts from 1 only when a pull begins from another state; successive pulls
        // build on the current scale.
        if (mState != STATE_PULL) {
            glowScale = 1.f;
        }
        mState = STATE_PULL;
        mStartTime = time;
        // If no further pull arrives within 167 ms, update moves the effect to PULL_DECAY.
        effectDuration = 167;

        pullDistance += deltaDistance;
        float distance = Math.abs(pullDistance);

        float absdd = Math.abs(deltaDistance);

        // Example from idle with glowAlpha 0 and deltaDistance 0.1: distance 0.1 gives edgeAlpha
        // max(0.6, 0.1) = 0.6, edgeScale max(0.5, 0.7) = 0.7 and glowAlpha 0.11.
        edgeAlpha = edgeStartAlpha = Math.max(MIN_EDGE_ALPHA, Math.min(distance, 1.f));
        edgeScale = edgeStartScale = Math.max(0.5f, Math.min(distance * 7.f, 1.f));
        glowAlpha = glowStartAlpha = Math.min(1.f, glowAlpha + absdd * 1.10f);

        float glowChange = absdd;
        // When the running total is negative but this delta is positive, the pull is moving back
        // toward its start, so the glow shrinks instead of growing.
        if (deltaDistance > 0 && pullDistance < 0) {
            glowChange = -glowChange;
        }
        // A total of exactly zero sets the glow base to 0, so the glow restarts from nothing.
        if (pullDistance == 0) {
            glowScale = 0f;
        }
        // Continuing the example, glowChange 0.1 and base 1 give min(4, 0.7 + 1) = 1.7; the result
        // always stays within 0 to MAX_GLOW_SCALE.
        glowScale = glowStartScale = Math.min(MAX_GLOW_SCALE, Math.max(0f, glowChange * 7.f + glowScale));

        // End equals start, so update keeps these values steady during the 167 ms step.
        edgeEndAlpha = edgeAlpha;
        edgeEndScale = edgeScale;
        glowEndAlpha = glowAlpha;
        glowEndScale = glowScale;
    }

    public void onRelease() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7882, this) != null) {
            return;
        }
        // pullDistance is cleared in every state, even when no fade starts.
        pullDistance = 0;
        // Only the pull states fade on release; an absorb fades on its own, and idle or releasing
        // effects are left alone.
        if (mState != STATE_PULL && mState != STATE_PULL_DECAY) {
            return;
        }
        mState = STATE_RELEASE;

        // The fade runs over 1000 ms, from the values update last computed down to zero.
        edgeStartAlpha = edgeAlpha;
        edgeStartScale = edgeScale;
        glowStartAlpha = glowAlpha;
        glowStartScale = glowScale;

        edgeEndAlpha = 0.f;
        edgeEndScale = 0.f;
        glowEndAlpha = 0.f;
        glowEndScale = 0.f;

        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        effectDuration = 1000;
    }

    public void onAbsorb(int velocity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(7880, this, velocity) != null) {
            return;
        }
        mState = STATE_ABSORB;
        // Speed is clamped to at least 100 in either direction. With the int products below, this
        // makes edgeEndAlpha and edgeEndScale always 1.
        velocity = Math.max(100, Math.abs(velocity));
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        // Example: velocity 1000 gives 0.1 + 30 = 30.1 ms.
        effectDuration = 0.1f + (velocity * 0.03f);

        edgeStartAlpha = 0;
        edgeStartScale = 0;
        edgeScale = 0;
        glowStartAlpha = .5f;
        glowStartScale = 0;

        edgeEndAlpha = Math.max(0, Math.min(velocity * 8, 1));
        edgeEndScale = Math.max(0.5f, Math.min(velocity * 8, 1.f));
        // velocity / 100 is integer division. For velocity 1000 this gives 0.025 + 10*1000*0.00015
        // = 1.525. For 2000 it gives 6.025, which is capped at 1.75. glowEndAlpha for 1000 is
        // max(0.5, 0.16) = 0.5.
        glowEndScale = Math.min(0.025f + (velocity / 100) * velocity * 0.00015f, 1.75f);
        glowEndAlpha = Math.max(glowStartAlpha, Math.min(velocity * 16 * 0.00001f, 1.f));
    }

    public boolean draw(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(7877, this, canvas);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // update must run first so the drawn values match the current time, and any state change
        // happens before the idle check below.
        update();

        final int edgeHeight = this.edgeHeight;
        final int glowHeight = this.glowHeight;

        // The glow height follows the aspect ratio times glowScale, is capped at four times the
        // intrinsic height, and is truncated to an int.
        int glowHeightScaled = (int) Math.min(glowHeight * glowScale * glowHeight / glowWidth * 0.6f,
                glowHeight * MAX_GLOW_SCALE);

        int edgeHeightScaled = (int) (edgeHeight * edgeScale);

        // Alpha is clamped to 0 to 1 before it is mapped to 0 to 255.
        glowDrawable.setAlpha((int) (Math.max(0, Math.min(glowAlpha, 1)) * 255));

        // Example: mWidth 400 with a threshold of 600 gives left -100 and right 500, a 600-wide
        // centered drawable.
        if (mWidth < widthThreshold) {
            int left = (mWidth - widthThreshold) / 2;
            int right = mWidth - left;
            glowDrawable.setBounds(left, 0, right, glowHeightScaled);
        } else {
            glowDrawable.setBounds(0, 0, mWidth, glowHeightScaled);
        }
        glowDrawable.draw(canvas);

        edgeDrawable.setAlpha((int) (Math.max(0, Math.min(edgeAlpha, 1)) * 255));

        if (mWidth < widthThreshold) {
            int left = (mWidth - widthThreshold) / 2;
            int right = mWidth - left;
            edgeDrawable.setBounds(left, 0, right, edgeHeightScaled);
        } else {
            edgeDrawable.setBounds(0, 0, mWidth, edgeHeightScaled);
        }
        edgeDrawable.draw(canvas);

        // A release whose heights have truncated to zero ends early, without waiting for the full
        // 1000 ms.
        if (mState == STATE_RELEASE && glowHeightScaled == 0 && edgeHeightScaled == 0) {
            mState = STATE_IDLE;
        }

        // True tells the caller to draw again on a later frame.
        return mState != STATE_IDLE;
    }

    private void update() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(7884, this) != null) {
            return;
        }
        final long time = AnimationUtils.currentAnimationTimeMillis();
        // Progress from 0 to 1. Example: mStartTime 1000, now 1500 and effectDuration 1000 give t
        // = 0.5.
        final float t = Math.min((time - mStartTime) / effectDuration, 1.f);

        final float interp = mInterpolator.getInterpolation(t);

        edgeAlpha = edgeStartAlpha + (edgeEndAlpha - edgeStartAlpha) * interp;
        edgeScale = edgeStartScale + (edgeEndScale - edgeStartScale) * interp;
        glowAlpha = glowStartAlpha + (glowEndAlpha - glowStartAlpha) * interp;
        glowScale = glowStartScale + (glowEndScale - glowStartScale) * interp;

        // Nearly complete progress ends the current step. ABSORB and PULL chain into a 1000 ms
        // fade to zero, and RELEASE ends in idle.
        if (t >= .999f) {
            switch (mState) {
                case STATE_ABSORB:
                    mState = STATE_RELEASE;

                    mStartTime = AnimationUtils.currentAnimationTimeMillis();
                    effectDuration = 1000;

                    edgeStartAlpha = edgeAlpha;
                    edgeStartScale = edgeScale;
                    glowStartAlpha = glowAlpha;
                    glowStartScale = glowScale;

                    // After absorb, the glow and edge should fade to nothing
                    edgeEndAlpha = 0.f;
                    edgeEndScale = 0.f;
                    glowEndAlpha = 0.f;
                    glowEndScale = 0.f;
                    break;
                case STATE_PULL:
                    mState = STATE_PULL_DECAY;
                    mStartTime = AnimationUtils.currentAnimationTimeMillis();
                    effectDuration = 1000;

                    edgeStartAlpha = edgeAlpha;
                    edgeStartScale = edgeScale;
                    glowStartAlpha = glowAlpha;
                    glowStartScale = glowScale;

                    // After pull, the glow and edge should fade to nothing
                    edgeEndAlpha = 0.f;
                    edgeEndScale = 0.f;
                    glowEndAlpha = 0.f;
                    glowEndScale = 0.f;
                    break;
                case STATE_RELEASE:
                    mState = STATE_IDLE;
                    break;
                // The edge scale is recomputed, then the decay moves to RELEASE, whose next
                // finished step goes idle.
                case STATE_PULL_DECAY:
                    float glowScaleInv = glowEndScale == 0 ? Float.MAX_VALUE : 1.0f / (glowEndScale * glowEndScale);
                    edgeScale = glowScaleInv * (interp * (edgeEndScale - edgeStartScale)) + edgeStartScale;
                    mState = STATE_RELEASE;
                    break;
            }
        }
    }
}
