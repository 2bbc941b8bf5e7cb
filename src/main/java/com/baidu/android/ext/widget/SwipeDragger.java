/*
 * Turns one touch gesture over a SwipeListView row into movement along a single axis. On down,
 * onInterceptTouchEvent picks the row and records where the gesture began. Once a move passes the
 * touch slop mostly along that axis, it starts dragging. onTouchEvent then moves the row, and on
 * up or cancel either animates it off the edge or settles it back to its starting translation. The
 * fields set during intercept are the state onTouchEvent reads, so intercept must see the down
 * event first. All translation, alpha and redraw work goes through the shared ViewTranslator.
 */
package com.baidu.android.ext.widget;

import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.baidu.searchbox.ui.AppContextHolder;

public class SwipeDragger {
    public static final String TAG = SwipeDragger.class.getSimpleName();
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    /**
     * Fraction of the row size where fading starts in getScale. At 0, any translation away from
     * zero starts to lower the scale.
     */
    public static float sEdgeFraction = 0;

    public SwipeListView mList;
    public View mSwipingView;
    public View mTargetView;
    public int mOrientation;
    /**
     * Obtained once in the constructor and cleared on each down, so a velocity only reflects the
     * current gesture.
     */
    public VelocityTracker mVelocityTracker;
    public boolean mDragging;
    public float mDensity;
    public float mTouchSlop;
    public ViewTranslator mTranslator;

    /**
     * Holds the primary-axis position of the down event. When dragging starts, it is rebased to
     * the touch position minus the translation, so that later position minus mDownPos gives the
     * new translation with no jump. Example: dragging starts at x=120 with translation 0, so
     * mDownPos becomes 120, and a move to 170 gives translation 50.
     */
    public float mDownPos;
    public float mDownCrossPos;
    /**
     * Translation at the down event; animateSettle returns the row here when it is not dismissed.
     */
    public float mStartTranslation;

    /**
     * Static accessors let SwipeDismissListener and SwipeSettleBackListener reach the scale,
     * translator and container.
     */
    public static float getScaleOf(SwipeDragger dragger, View view) {
        return dragger.getScale(view);
    }

    public static ViewTranslator getTranslator(SwipeDragger dragger) {
        return dragger.mTranslator;
    }

    public static SwipeListView getContainer(SwipeDragger dragger) {
        return dragger.mList;
    }

    /**
     * @param orientation 0 for horizontal, 1 for vertical
     */
    public SwipeDragger(int orientation, SwipeListView listView, float density, float touchSlop) {
        mList = listView;
        mOrientation = orientation;
        mVelocityTracker = VelocityTracker.obtain();
        mDensity = density;
        mTouchSlop = touchSlop;

        mTranslator = ViewTranslator.getInstance();
    }

    public void setDensity(float density) {
        mDensity = density;
    }

    public void setTouchSlop(float touchSlop) {
        mTouchSlop = touchSlop;
    }

    /**
     * For orientation 0 the primary axis is X; any other value selects Y, and the secondary axis
     * is always the other one.
     */
    private float getPrimaryPos(MotionEvent ev) {
        return mOrientation == 0 ? ev.getX() : ev.getY();
    }

    private float getSecondaryPos(MotionEvent ev) {
        return mOrientation == 0 ? ev.getY() : ev.getX();
    }

    private float getTranslation(View v) {
        return mOrientation == 0 ? mTranslator.getTranslationX(v) : mTranslator.getTranslationY(v);
    }

    private float getPrimaryVelocity(VelocityTracker tracker) {
        return mOrientation == 0 ? tracker.getXVelocity(): tracker.getYVelocity();
    }

    private float getSecondaryVelocity(VelocityTracker tracker) {
        return mOrientation == 0 ? tracker.getYVelocity(): tracker.getXVelocity();
    }

    private void setTranslation(View v, float translation) {
        if (mOrientation == 0) {
            mTranslator.setTranslationX(v, translation);
        } else {
            mTranslator.setTranslationY(v, translation);
        }
    }

    private float getSize(View v) {
        return mOrientation == 0 ? v.getMeasuredWidth(): v.getMeasuredHeight();
    }

    /**
     * Maps the translation to a 0.03–1 scale that falls linearly over half the size. Example with
     * sEdgeFraction 0 and size 200: translation 50 gives 1 - 50/100 = 0.5, and -150 gives 1 - 1.5
     * = -0.5, which is clamped to 0.03.
     */
    private float getScale(View v) {
        float scale = 1;
        float size = getSize(v);
        float half = size * 0.5f;
        float translation = getTranslation(v);

        if (translation >= size * sEdgeFraction) {
            // It's dragged right or down
            scale = 1 - (translation - size * sEdgeFraction) / half;
        } else if (translation < size * (1 - sEdgeFraction)) {
            // It's dragged left or up
            scale = 1 + (translation + size * sEdgeFraction) / half;
        }
        // The floor also holds for translations past the full size, where the formula goes
        // negative.
        scale = Math.max(0.03f, scale);
        return scale;
    }

    /**
     * Passes the layout rectangle, which is in the parent's coordinates; on the base translator
     * this does nothing.
     */
    public void invalidateBounds(View v) {
        mTranslator.invalidateRect(v, new RectF(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
    }

    // return true when it's dragging
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = false;
                // If no row is under the touch, mSwipingView stays null and the move case does
                // nothing, so this gesture is never intercepted.
                mSwipingView = mList.getSwipeViewAt((int) ev.getX(), (int) ev.getY());
                mVelocityTracker.clear();

                if (mSwipingView != null) {
                    mStartTranslation = getTranslation(mSwipingView);
                    mTargetView = mSwipingView;
                    mVelocityTracker.addMovement(ev);

                    mDownPos = getPrimaryPos(ev);
                    mDownCrossPos = getSecondaryPos(ev);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (mSwipingView != null) {
                    mVelocityTracker.addMovement(ev);

                    float x;
                    float y;
                    float dx;
                    float dy;
                    float s;

                    x = getPrimaryPos(ev);
                    y = getSecondaryPos(ev);
                    dx = x - mDownPos;
                    dy = y - mDownCrossPos;

                    // With no movement along the axis, the ratio becomes huge, so the test below
                    // fails and dragging does not start.
                    if (dx == 0) {
                        // avoid dividing by zero when there is no movement along the swipe axis
                        s = Float.MAX_VALUE;
                    } else {
                        // s is cross movement over axis movement. Example: dx=20, dy=5 gives 0.25
                        // and passes the 0.3 limit, while dy=8 gives 0.4 and does not.
                        s = Math.abs(dy / dx);
                        if (DEBUG) {
                            Log.d(TAG, Float.toString(s));
                        }
                    }
                    if (Math.abs(dx) > mTouchSlop && s < 0.3f) {
                        // Movement is mostly along the swipe axis: start dragging
                        mList.onSwipeStart(mSwipingView);
                        mDragging = true;
                        // Rebases the down position on the current translation; see mDownPos.
                        mDownPos = getPrimaryPos(ev) - getTranslation(mTargetView);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            // Clears the gesture so a later event without a new down cannot drag a stale row.
            case MotionEvent.ACTION_UP:
                mDragging = false;
                mSwipingView = null;
                mTargetView = null;
                break;

            default:
                break;
        }
        return mDragging;
    }

    /**
     * Picks the edge from the sign of the velocity, or from the translation when the velocity is
     * 0. A vertical row at translation 0 goes up. The duration is distance*1000/|velocity| ms,
     * capped at 400. Example: size 300, translation 100, velocity 1000 px/s gives endPos 300 and
     * 200 ms. A zero velocity uses 200 ms.
     */
    public void animateOut(View view, float velocity) {
        // A view the list no longer maps to a position gets no animation and no dismissal report.
        int pos = mList.getSwipePosition(view);
        if (pos >= 0) {
            float endPos;
            int flags = mList.getSwipeAdapter().getSwipeFlags(pos);
            if (velocity < 0 || (velocity == 0 && getTranslation(view) < 0)
                    || (velocity == 0 && getTranslation(view) == 0 && mOrientation == 1)) {
                // It's swiping left or up
                endPos = -getSize(view);
            } else {
                // it's swiping right or down
                endPos = getSize(view);
            }

            int duration;
            if (velocity != 0) {
                // time = distance / velocity
                duration = Math.min(400, (int) (Math.abs(endPos - getTranslation(view)) * 1000 / Math.abs(velocity)));
            } else {
                duration = 200;
            }
            String name = mOrientation ==  0 ? "translationX" : "translationY";
            // When the animation ends, SwipeDismissListener reports the dismissal to the container.
            mTranslator.animateTranslation(view, duration, name, endPos, new SwipeDismissListener(this, flags, view, view));
        }
    }

    /**
     * Always takes 150 ms to reach endPos; the row's flags decide whether the alpha follows during
     * the move.
     */
    public void animateSettle(final View view, float velocity, float endPos) {
        int pos = mList.getSwipePosition(view);
        if (pos >= 0) {
            final int flags = mList.getSwipeAdapter().getSwipeFlags(pos);
            String name = mOrientation ==  0 ? "translationX" : "translationY";
            mTranslator.animateTranslation(view, 150, name, endPos, new SwipeSettleBackListener(this, flags, view));
        }
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // Events are handled only after onInterceptTouchEvent has started a drag in this gesture.
        if (!mDragging) {
            return false;
        }

        // Up and cancel are added too, so the release velocity includes the final point.
        mVelocityTracker.addMovement(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_OUTSIDE:
                if (mSwipingView != null) {
                    int pos = mList.getSwipePosition(mSwipingView);
                    if (pos < 0) {
                        return false;
                    }
                    int flags = mList.getSwipeAdapter().getSwipeFlags(pos);
                    float newPos = getPrimaryPos(ev) - mDownPos;
                    // flag 1: draggable
                    if ((flags & 1) == 1) {
                        // Elastic dragging gesture in 15% tolerance
                        // flag 2: dismissable
                        if ((flags & 2) != 2) {
                            float size = getSize(mTargetView);
                            float tol = 0.15f * size;
                            if (Math.abs(newPos) >= size) {
                                newPos = newPos > 0 ? tol : -tol;
                            } else {
                                newPos = tol * (float) Math.sin(newPos / size * Math.PI / 2);
                            }
                        }
                        // Without flag 1 the row does not move, but the event is still consumed.
                        setTranslation(mTargetView, newPos);
                        if ((flags & 2) == 2) {
                            mTranslator.setAlpha(mTargetView, getScale(mTargetView));
                        }
                        invalidateBounds(mSwipingView);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwipingView != null) {
                    // Limits are in dp per second scaled by density. Example at density 2: a 4000
                    // px/s cap and a 200 px/s fling threshold.
                    final float absMaxVelocity = 2000 * mDensity;
                    // in pixels per second
                    float minVelocity = 100 * mDensity;
                    mVelocityTracker.computeCurrentVelocity(1000, absMaxVelocity);
                    float velocity = getPrimaryVelocity(mVelocityTracker);
                    float crossVelocity = getSecondaryVelocity(mVelocityTracker);
                    // Counts as a dismiss when the row has moved more than 40% of its size either
                    // way.
                    boolean dismiss = Math.abs(getTranslation(mTargetView)) > getSize(mTargetView) * 0.4;
                    // A fling needs axis speed over the minimum, more speed along the axis than
                    // across it, and the same direction as the current translation. At translation
                    // 0, only a negative velocity matches.
                    boolean fling = Math.abs(velocity) > minVelocity
                            && (Math.abs(velocity) > Math.abs(crossVelocity)) && ((velocity > 0) == (getTranslation(mTargetView) > 0));
                    int pos = mList.getSwipePosition(mSwipingView);
                    if (pos < 0) {
                        return false;
                    }
                    int flags = mList.getSwipeAdapter().getSwipeFlags(pos);
                    // Only rows with the dismissable bit can leave. Every other release tells the
                    // list the swipe was cancelled and returns the row to mStartTranslation.
                    if ((flags & 2) == 2
                            && (fling || dismiss)) {
                        // A non-fling dismiss passes 0, so animateOut takes its direction from the
                        // translation and uses the fixed 200 ms.
                        animateOut(mSwipingView, fling ? velocity : 0);
                    } else {
                        mList.onSwipeCancel(mSwipingView);
                        animateSettle(mSwipingView, velocity, mStartTranslation);
                    }
                }
                break;
            default:
                // ignore;
                break;
        }
        return true;
    }
}
