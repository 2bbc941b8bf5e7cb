/*
 * Animates a two-dimensional scroll position, with one ScrollAxis per direction holding that
 * axis's start, target, timing and velocity. startScroll selects mode 0, where computeScrollOffset
 * moves both axes along one timed curve. fling and springBack select mode 1, where each axis runs
 * its own phases: a constant-deceleration glide (state 0), a sine swing past an edge (state 1) and
 * a sine return (state 2). The caller starts a motion, then calls computeScrollOffset each frame
 * and reads getCurrY until it returns false. All axes share the static mPhysicalCoeff.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PictureScroller {
    public static Interceptable $ic;
    /**
     * Optional curve for mode 0; when it is null, computeScrollOffset uses
     * ViscousFluidInterpolator.viscousFluid instead.
     */
    public final Interpolator mInterpolator;
    public ScrollAxis mScrollerX;
    public ScrollAxis mScrollerY;
    /**
     * 0 selects the timed startScroll motion and 1 the fling and spring-back physics in
     * computeScrollOffset.
     */
    public int mMode;


    /**
     * Constructor.
     * @param context context used to read the screen density
     */
    public PictureScroller(Context context) {
        this(context, null);
    }


    public PictureScroller(Context context, Interpolator interpolator) {
        // Both axes default to friction 0.16, which only scales velocity in the state 2 branch of
        // ScrollAxis.continueAnimation.
        this(context, interpolator, 0.16f, 0.16f);
    }


    public PictureScroller(Context context, Interpolator interpolator,
                           float frictionX, float frictionY) {
        mInterpolator = interpolator;
        mScrollerX = new ScrollAxis();
        mScrollerY = new ScrollAxis();
        // The coefficient is static, so each new scroller recomputes it for all axes from this
        // context's density.
        ScrollAxis.initPhysicalCoeff(context);
        mScrollerX.setFriction(frictionX);
        mScrollerY.setFriction(frictionY);
    }


    public final boolean isFinished() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6764, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Both axes must be finished; one still moving keeps the scroller active.
        return mScrollerX.mFinished && mScrollerY.mFinished;
    }


    public final void forceFinished(boolean finished) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(6761, this, finished) != null) {
            return;
        }
        // Only the flags change and positions stay where they are, unlike abortAnimation, which
        // moves both axes to their final values.
        mScrollerX.mFinished = mScrollerY.mFinished = finished;
    }


    public final int getCurrY() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6763, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return mScrollerY.mCurrentPosition;
    }


    public float getCurrVelocity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6762, this);
            if (result != null) {
                return result.floatValue;
            }
        }
        // Euclidean length of the two axis speeds; mCurrVelocity is written only by
        // ScrollAxis.update, so after a mode 0 scroll this reports whatever the last physics
        // update left.
        return (float) Math.sqrt(mScrollerX.mCurrVelocity * mScrollerX.mCurrVelocity
                + mScrollerY.mCurrVelocity * mScrollerY.mCurrVelocity);
    }


    public boolean computeScrollOffset() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6758, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean isMoving;
        // This returns false only once both axes are already finished; the frame that reaches the
        // end still returns true, so a caller that loops until false sees the final position once.
        if (isFinished()) {
            isMoving = false;
        } else {
            switch (mMode) {
                case 0:
                    long time = AnimationUtils.currentAnimationTimeMillis();
                    // Both axes use the X axis's start time and duration, since startScroll gives
                    // both axes the same values.
                    long elapsedTime = time - mScrollerX.mStartTime;
                    int duration = mScrollerX.mDuration;
                    if (elapsedTime < duration) {
                        // q is the fraction of time elapsed; for example, 150 ms into a 600 ms
                        // scroll gives 0.25, which the curve reshapes before both axes move that
                        // fraction of the way.
                        float q = (float) (elapsedTime) / duration;
                        if (mInterpolator == null)
                            q = ViscousFluidInterpolator.viscousFluid(q);
                        else
                            q = mInterpolator.getInterpolation(q);
                        mScrollerX.updatePosition(q);
                        mScrollerY.updatePosition(q);
                    } else {
                        // Past the duration, both axes jump to their final values and are marked
                        // finished.
                        abortAnimation();
                    }
                    break;
                case 1:
                    if (!mScrollerX.mFinished) {
                        // When update reports that the current phase is over, continueAnimation
                        // starts the next phase; if there is none, the axis snaps to its end.
                        if (!mScrollerX.update()) {
                            if (!mScrollerX.continueAnimation()) {
                                mScrollerX.finish();
                            }
                        }
                    }
                    if (!mScrollerY.mFinished) {
                        if (!mScrollerY.update()) {
                            if (!mScrollerY.continueAnimation()) {
                                mScrollerY.finish();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            isMoving = true;
        }

        return isMoving;
    }


    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[6];
            os[0] = startX;
            os[1] = startY;
            os[2] = dx;
            os[3] = dy;
            os[4] = duration;
            if (interceptable.invokeCommon(6767, this, os) != null) {
                return;
            }
        }
        // Mode 0 makes computeScrollOffset use the timed curve instead of the physics phases.
        mMode = 0;
        mScrollerX.startScroll2(startX, dx, duration);
        mScrollerY.startScroll2(startY, dy, duration);
    }


    public boolean springBack(int startX, int startY, int minX, int maxX, int minY, int maxY) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[7];
            os[0] = startX;
            os[1] = startY;
            os[2] = minX;
            os[3] = maxX;
            os[4] = minY;
            os[5] = maxY;
            InterceptResult result = interceptable.invokeCommon(6766, this, os);
            if (result != null) {
                return result.booleanValue;
            }
        }
        mMode = 1;

        // Both axes are evaluated even when the first one already needs to move, so each sets up
        // its own bounce.
        boolean spingbackX = mScrollerX.springBack2(startX, minX, maxX);
        boolean spingbackY = mScrollerY.springBack2(startY, minY, maxY);
        // True when at least one start lies outside its bounds and a bounce was started.
        return spingbackX || spingbackY;
    }


    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[9];
            os[0] = startX;
            os[1] = startY;
            os[2] = velocityX;
            os[3] = velocityY;
            os[4] = minX;
            os[5] = maxX;
            os[6] = minY;
            os[7] = maxY;
            if (interceptable.invokeCommon(6759, this, os) != null) {
                return;
            }
        }
        // Passes an overscroll range of 0, so the fling is clamped at the bounds.
        this.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
    }


    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY, int overX, int overY) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[11];
            os[0] = startX;
            os[1] = startY;
            os[2] = velocityX;
            os[3] = velocityY;
            os[4] = minX;
            os[5] = maxX;
            os[6] = minY;
            os[7] = maxY;
            os[8] = overX;
            os[9] = overY;
            if (interceptable.invokeCommon(6760, this, os) != null) {
                return;
            }
        }
        // Mode 1 hands motion to each axis's physics phases, and each axis computes its own
        // duration and target.
        mMode = 1;
        mScrollerX.fling2(startX, velocityX, minX, maxX, overX);
        mScrollerY.fling2(startY, velocityY, minY, maxY, overY);
    }


    public void notifyVerticalEdgeReached(int startY, int finalY, int overY) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[4];
            os[0] = startY;
            os[1] = finalY;
            os[2] = overY;
            if (interceptable.invokeCommon(6765, this, os) != null) {
                return;
            }
        }
        // Only the vertical axis is redirected; see ScrollAxis.notifyEdgeReached.
        mScrollerY.notifyEdgeReached(startY, finalY, overY);
    }

    public void abortAnimation() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(6757, this) != null) {
            return;
        }
        // Both axes jump to mFinal and are marked finished, so the next computeScrollOffset
        // returns false.
        mScrollerX.finish();
        mScrollerY.finish();
    }

    public static class ViscousFluidInterpolator {
        public static Interceptable $ic;
        public static float DECELERATION_RATE = (float) (Math.log(0.75) / Math.log(0.9));
        public static float ALPHA = 800.0f;
        public static float START_TENSION = 0.4f;
        public static float END_TENSION = 1.0f - START_TENSION;
        public static final float[] SPLINE_POSITION = new float[101];

        public static float sViscousFluidScale;
        public static float sViscousFluidNormalize;

        static {
            float x_min = 0.0f;
            for (int i = 0; i <= 100; i++) {
                final float alpha = i / 100.0f;

                float x_max = 1.0f;
                float x, tx, coef;
                while (true) {
                    x = x_min + (x_max - x_min) / 2.0f;
                    coef = 3.0f * x * (1.0f - x);
                    tx = coef * ((1.0f - x) * START_TENSION + x * END_TENSION) + x * x * x;
                    if (Math.abs(tx - alpha) < 1E-5) break;
                    if (tx > alpha) x_max = x;
                    else x_min = x;
                }
                SPLINE_POSITION[i] = x * x * x + coef;
            }
            SPLINE_POSITION[100] = 1.0f;

            // This controls the viscous fluid effect (how much of it)
            sViscousFluidScale = 8.0f;
            // must be set to 1.0 (used in viscousFluid())
            sViscousFluidNormalize = 1.0f;
            // While the normalizer is 1, this call returns the raw value at 1, about 0.99943; its
            // reciprocal then makes viscousFluid(1) return exactly 1.
            sViscousFluidNormalize = 1.0f / viscousFluid(1.0f);
        }

        public static float viscousFluid(float x) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeCommon(6753, null, new Object[]{x});
                if (result != null) {
                    return result.floatValue;
                }
            }
            // Scaling by 8 means the first branch covers inputs below 0.125 and the second covers
            // the rest.
            x *= sViscousFluidScale;
            if (x < 1.0f) {
                // x - (1 - e^-x) rises from 0 to e^-1 at x = 1, the value at which the second
                // branch starts, so the curve has no jump.
                x -= (1.0f - (float)Math.exp(-x));
            } else {
                float start = 0.36787944117f;   // 1/e == exp(-1)
                // Example: input 1 gives x = 8, then 1 - e^-7 ≈ 0.99909, blended to 0.36788 +
                // 0.99909 × 0.63212 ≈ 0.99943 before normalizing.
                x = 1.0f - (float)Math.exp(1.0f - x);
                x = start + x * (1.0f - start);
            }
            x *= sViscousFluidNormalize;
            return x;
        }
    }

    /**
     * One axis of motion. mState picks the phase used by update and continueAnimation: 0 is the
     * decelerating glide, 1 the swing out past an edge and 2 the return. Sine phases run at an
     * angular rate of 15.707964 per second, so a quarter wave takes 100 ms.
     */
    static class ScrollAxis {
        public static Interceptable $ic;
        public int mStart;
        public int mFinal;
        public int mCurrentPosition;

        /**
         * Length of the current phase in milliseconds, measured from mStartTime.
         */
        public int mDuration;
        public long mStartTime;
        public int mVelocity;
        /**
         * Speed at the last update, in pixels per second.
         */
        public float mCurrVelocity;
        /**
         * Signed acceleration for the glide phase; computeDeceleration gives it the opposite sign
         * to the fling velocity.
         */
        public float mDeceleration;
        public float mFriction = 0.16f;

        public boolean mFinished;

        /**
         * Deceleration magnitude in pixels per second squared, shared by every axis; it stays 0
         * until initPhysicalCoeff runs.
         */
        public static float mPhysicalCoeff = 0;
        public int mState = 0;
        /**
         * How far past an edge the swing phase may travel.
         */
        public int mOverscrollDistance;

        /**
         * Sets the shared mPhysicalCoeff; density × 160 turns inches into pixels, so the product
         * is in pixels per second squared.
         */
        public static void initPhysicalCoeff(Context context) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(6745, null, context) != null) {
                return;
            }
            // compute the physical deceleration according to the
            // screen resolution; 386.0878 is g (m/s^2) in inches
            mPhysicalCoeff = context.getResources().getDisplayMetrics().density
                    * 160.0f
                    * 386.0878f
                    * ViewConfiguration.getScrollFriction();
        }

        public static float computeDeceleration(int friction) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeI(6747, null, friction);
                if (result != null) {
                    return result.floatValue;
                }
            }
            // A positive velocity gets -mPhysicalCoeff and a zero or negative one gets
            // +mPhysicalCoeff, so the glide always slows the motion.
            return friction > 0 ? -mPhysicalCoeff : mPhysicalCoeff;
        }

        public ScrollAxis() {
            mFinished = true;
        }

        public void updatePosition(float q) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] os = new Object[2];
                os[0] = q;
                if (interceptable.invokeCommon(6738, this, os) != null) {
                    return;
                }
            }
            // Linear blend by q; for example, start 100, final 300 and q 0.25 give 100 + round(50)
            // = 150.
            mCurrentPosition = mStart + Math.round((mFinal - mStart) * q);
        }

        public static int getSplineFlingDuration(int start, int end, float v, float d) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeCommon(6740, null, new Object[]{start, end, v, d});
                if (result != null) {
                    return result.intValue;
                }
            }
            // Solves start + v·t + d·t²/2 = end for t. Example: start 0, end 1000, v 2000, d -1000
            // give a discriminant of 2,000,000 and a root of -1414.2 after the sign flip, so t =
            // (-2000 + 1414.2) / -1000 ≈ 0.586 s, returned as 585 ms. A negative discriminant,
            // where the glide stops short of end, returns 0.
            float discriminant = v * v - (start - end) * (2.0f * d);
            int result = 0;
            if (discriminant >= 0.0f) {
                float root = (float) Math.sqrt(discriminant);
                root = d < 0 ? -root : root;
                result = (int) (1000 * (-v - root) / d);
            }
            return result;
        }

        public void startScroll2(int start, int distance, int duration) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] os = new Object[4];
                os[0] = start;
                os[1] = distance;
                os[2] = duration;
                if (interceptable.invokeCommon(6748, this, os) != null) {
                    return;
                }
            }
            mFinished = false;
            mStart = start;
            mFinal = start + distance;
            mStartTime = AnimationUtils.currentAnimationTimeMillis();
            mDuration = duration;
            // Zero deceleration and velocity mark a timed move, whose position comes only from
            // updatePosition.
            mDeceleration = 0.0f;
            mVelocity = 0;
        }

        public void finish() {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeV(6746, this) != null) {
                return;
            }
            // Snapping to mFinal leaves an aborted or exhausted phase exactly at its target.
            mCurrentPosition = mFinal;
            mFinished = true;
        }

        public void setFriction(float friction) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] os = new Object[2];
                os[0] = friction;
                if (interceptable.invokeCommon(6739, this, os) != null) {
                    return;
                }
            }
            mFriction = friction;
        }

        public boolean springBack2(int start, int min, int max) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] os = new Object[4];
                os[0] = start;
                os[1] = min;
                os[2] = max;
                InterceptResult result = interceptable.invokeCommon(6749, this, os);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            // The axis starts as finished with zero duration. Only a start outside [min, max]
            // calls startBounce, which clears mFinished, so the return value tells whether a
            // bounce is running; min is checked first.
            mFinished = true;
            mStart = start;
            mVelocity = 0;
            mStartTime = AnimationUtils.currentAnimationTimeMillis();
            mDuration = 0;
            if (start < min) {
                startBounce(start, min, false);
            } else if (start > max) {
                startBounce( start, max,true);
            }
            return !mFinished;
        }

        private void startBounce(int start, int end, boolean negativeDirection) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] os = new Object[4];
                os[0] = start;
                os[1] = end;
                os[2] = negativeDirection;
                if (interceptable.invokeCommon(6744, this, os) != null) {
                    return;
                }
            }
            mFinished = false;
            mState = 2;
            mFinal = end;
            mStart = end;
            mDuration = 200;
            // Moving the start back by a quarter wave (100 ms) puts the sine at its peak, so the
            // first frame sits near start and the remaining 100 ms carry it to end. This relies on
            // mStartTime having just been set. Example: start 130 and end 100 give velocity ≈ 471
            // and amplitude ≈ 30, so the axis begins near 130 and reaches 100 at 200 ms.
            mStartTime -= 100;
            mVelocity = (int) ((negativeDirection ? 1.0d : -1.0d) * (Math.abs(end - start) * 15.707964f));
        }

        public void fling2(int init, int velocity, int min, int max, int over) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] os = new Object[6];
                os[0] = init;
                os[1] = velocity;
                os[2] = min;
                os[3] = max;
                os[4] = over;
                if (interceptable.invokeCommon(6743, this, os) != null) {
                    return;
                }
            }
            mState = 0;
            mOverscrollDistance = over;
            mFinished = false;
            mStart = init;
            mStartTime = AnimationUtils.currentAnimationTimeMillis();
            mVelocity = velocity;
            mDeceleration = computeDeceleration(velocity);

            // Example: with mPhysicalCoeff 1000 and velocity 2000, the deceleration is -1000, the
            // duration 2000 ms and mFinal = init + 2000. A target past min or max is clamped, and
            // the duration becomes the time needed to reach the bound.
            mDuration = (int) (-1000f * velocity / mDeceleration);
            mFinal = init - Math.round((velocity * velocity) / (2.0f * mDeceleration));

            if (mFinal < min) {
                mFinal = min;
                mDuration = getSplineFlingDuration(mStart, min, mVelocity, mDeceleration);
            }
            if (mFinal > max) {
                mFinal = max;
                mDuration = getSplineFlingDuration(mStart, max, mVelocity, mDeceleration);
            }
            // If the axis starts past max, it springs back when it is beyond the overscroll range
            // or moving back toward the content. When it is still moving outward, it instead
            // backdates a sine swing from max so that the swing passes through init now.
            if (init > max) {
                if (init >= max + over) {
                    springBack2(max+over, min, max);
                } else if (velocity <= 0) {
                    springBack2(init, min, max);
                } else {
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    // t is the time into a swing from max at which the offset equals init - max,
                    // and v is the launch velocity at max. For example, an offset of 10 with
                    // velocity 157 gives atan(1) / 15.708 ≈ 0.05 s and v ≈ 222.
                    final double t = Math.atan((init - max) * 15.707964f / velocity) / 15.707963943481445d;
                    final double v = velocity / Math.cos(15.707963943481445d * t);

                    mStartTime = (int) (now - t * 1000);
                    mStart = max;
                    mVelocity = (int) v;
                    recomputeSplineTrajectory();
                }
            } else if (init < min) {
                if (init <= min - over) {
                    springBack2(min-over, min, max);
                } else if (velocity >= 0) {
                    springBack2(init, min, max);
                } else {
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    final double t = Math.atan((init - min) * 15.707964f / velocity) / 15.707963943481445d;
                    final double v = velocity / Math.cos(15.707963943481445d * t);

                    mStartTime = (int) (now - t * 1000);
                    mStart = min;
                    mVelocity = (int) v;
                    recomputeSplineTrajectory();
                }
            }
        }

        public void notifyEdgeReached(int start, int end, int over) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] os = new Object[4];
                os[0] = start;
                os[1] = end;
                os[2] = over;
                if (interceptable.invokeCommon(6750, this, os) != null) {
                    return;
                }
            }
            // With constant deceleration d, the speed d·t1 at end satisfies v_end² = v² + 2d(end -
            // start), where v is mCurrVelocity. mStartTime is backdated by t0 - t1 so that the
            // swing from end continues from the present moment.
            mDeceleration = computeDeceleration(mVelocity);
            final float t0 = mCurrVelocity / mDeceleration;
            final float t1 = -(float) Math.sqrt((end - start) * 2.0f / mDeceleration + t0 * t0);

            mVelocity = (int) (mDeceleration * t1);
            mStart = end;
            mOverscrollDistance = over;
            mStartTime = (int) (AnimationUtils.currentAnimationTimeMillis() - (t0 - t1) * 1000.0f);
            recomputeSplineTrajectory();
        }

        private void recomputeSplineTrajectory() {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeV(6741, this) != null) {
                return;
            }
            // vi is the swing amplitude in pixels: velocity divided by the angular rate.
            final float vi = mVelocity / 15.707964f;
            // Example: with overscroll 50 and velocity 1571, vi ≈ 100, so state 1 targets mStart +
            // 50 and lasts 1000 × asin(0.5) / 15.708 ≈ 33 ms. A velocity of 500 gives vi ≈ 32, so
            // the axis does a 200 ms half wave back to mStart.
            if (Math.abs(vi) < mOverscrollDistance) {
                // amplitude stays within the overscroll distance
                mState = 2;
                mFinal = mStart;
                mDuration = 200;
            } else {
                // swing out to the overscroll limit
                mState = 1;
                int overDir = mVelocity > 0 ? mOverscrollDistance : -mOverscrollDistance;
                mFinal = mStart + overDir;
                mDuration = (int) (1000 * Math.asin(overDir / vi) / 15.707963943481445d);
            }
        }

        public boolean continueAnimation() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(6742, this);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            boolean isEndAnimation = false;
            switch (mState) {
                case 0:
                    // A duration shorter than the natural glide means the glide was clamped at min
                    // or max. The axis then continues from that edge into a swing, using the
                    // velocity left at that moment; otherwise the glide ended naturally and the
                    // animation ends.
                    int flingDuration = (int) (-1000f * mVelocity / mDeceleration);
                    if (mDuration < flingDuration) {
                        mStart = mFinal;
                        // Example: velocity 2000, deceleration -1000 and a clamped duration of 585
                        // ms leave 2000 - 585 ≈ 1415 px/s at the edge.
                        mVelocity = (int) (mVelocity + mDeceleration * mDuration / 1000f);
                        // new start time
                        mStartTime += mDuration;
                        recomputeSplineTrajectory();
                    } else {
                        isEndAnimation = true;
                    }
                    break;
                case 1:
                    // Advancing mStartTime to the end of the swing first lets the 100 ms rewind in
                    // startBounce line the return wave up with its peak.
                    mStartTime += mDuration;
                    // switch to spring back
                    startBounce(mFinal, mFinal - (mVelocity > 0 ? mOverscrollDistance : -mOverscrollDistance), mVelocity > 0);
                    break;
                case 2:
                    // spring back end reached, this is the end of the race.
                    mVelocity *= mFriction;
                    if (Math.abs(mVelocity) < Float.MAX_VALUE) {
                        isEndAnimation = true;
                    } else {
                        mStartTime += mDuration;
                    }
                    break;
            }
            // When a new phase has begun, update runs at once so that this frame already has a
            // position in it.
            if (!isEndAnimation) {
                update();
                return true;
            }
            return false;
        }

        public boolean update() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(6751, this);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            long time = AnimationUtils.currentAnimationTimeMillis();
            long t = time - mStartTime;

            // Past the phase duration nothing moves, and false tells the caller to start the next
            // phase.
            if (t > mDuration) {
                return false;
            }
            double distance;
            final float t_sec = t / 1000f;
            if (mState == 0) {
                // Constant acceleration: for example, v 2000, d -1000 and t 0.5 s give a speed of
                // 1500 and a distance of 875.
                mCurrVelocity = mVelocity + mDeceleration * t_sec;
                distance = mVelocity * t_sec + mDeceleration * t_sec * t_sec / 2;
            } else {
                // Sine phases: the offset is (v / 15.707964) × sin(15.707964·t), so it is 0 at t =
                // 0, peaks at 100 ms and returns to 0 at 200 ms.
                final float angle = 15.707964f * t_sec;
                mCurrVelocity = (float) mVelocity * (float) Math.cos(angle);
                distance = (float) mVelocity / 15.707964f * Math.sin(angle);
            }

            // The distance is truncated toward zero before it is added to mStart.
            mCurrentPosition = mStart + (int) distance;
            return true;
        }
    }
}
