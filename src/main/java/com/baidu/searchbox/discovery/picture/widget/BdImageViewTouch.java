/*
 * Pans and zooms an image in response to touch, on top of the matrix handling in
 * BdImageViewTouchBase. onTouchEvent feeds each event to the scale detector first, and to the
 * gesture detector only while no pinch is in progress. The inner GestureListener drops gestures
 * that are disabled, use several pointers or come mid-pinch, then forwards the rest to this view's
 * overridable onScroll, onFling, onDown and tap hooks. ScaleListener clamps every pinch step
 * between the minimum and maximum scale. A double tap alternates between the maximum scale and 1,
 * and a scale below the minimum is animated back up to it.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ScaleGestureDetector.OnScaleGestureListener;
import android.view.ScaleGestureDetector.SimpleOnScaleGestureListener;
import android.view.ViewConfiguration;

import com.baidu.android.common.util.APIUtils;

/**
 * Image view that lets the user pan and zoom its image with scroll, fling,
 * pinch and double-tap gestures.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.FROYO)
public class BdImageViewTouch extends BdImageViewTouchBase {

    /**
     * Interface definition for a callback to be invoked when a single tap has
     * been confirmed.
     */
    public interface SingleTapListener {

        /**
         * A callback to be invoked when a single tap has been confirmed.
         */
        void onSingleTap();
    }

    /**
     * Interface definition for a callback to be invoked when the doubleTap has
     * been confirmed.
     */
    public interface DoubleTapListener {

        /**
         * A callback to be invoked when a double tap has been confirmed.
         */
        void onDoubleTap2();
    }

    /**
     * Created only when APIUtils.hasFroyo() is true, so it can be null; every use checks it first.
     */
    protected ScaleGestureDetector scaleDetector;
    protected GestureDetector mGestureDetector;
    protected float zoomStep;
    /**
     * 1 means the next double tap zooms to the maximum scale; -1 means it returns to 1. Flipped by
     * getTargetScale.
     */
    protected int scaleDirection;
    protected OnGestureListener gestureListener;
    protected OnScaleGestureListener scaleListener;
    protected int mTouchSlop;
    private DoubleTapListener doubleTapListener;
    private SingleTapListener singleTapListener;
    /**
     * Each of these flags defaults to true, so all gestures work until a setter turns them off.
     */
    private boolean doubleTapEnabled = true;
    private boolean scaleEnabled = true;
    private boolean mScrollEnabled = true;

    public BdImageViewTouch(Context context) {
        super(context);
    }

    public BdImageViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BdImageViewTouch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        gestureListener = getGestureListener();
        mGestureDetector = new GestureDetector(getContext(), gestureListener, null);

        if (APIUtils.hasFroyo()) {
            scaleListener = getScaleListener();
            scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
        }
        // Starting at 1 makes the first double tap zoom in.
        scaleDirection = 1;
    }

    public void setDoubleTapListener(DoubleTapListener listener) {
        doubleTapListener = listener;
    }

    public void setSingleTapListener(SingleTapListener listener) {
        singleTapListener = listener;
    }

    public void setDoubleTapEnabled(boolean value) {
        doubleTapEnabled = value;
    }

    public void setScaleEnabled(boolean value) {
        scaleEnabled = value;
    }

    public void setScrollEnabled(boolean value) {
        mScrollEnabled = value;
    }

    public boolean getDoubleTapEnabled() {
        return doubleTapEnabled;
    }

    protected OnGestureListener getGestureListener() {
        return new GestureListener();
    }

    /**
     * A null result leaves no scale detector to be built.
     */
    protected OnScaleGestureListener getScaleListener() {
        if (APIUtils.hasFroyo()) {
            return new ScaleListener();
        } else {
            return null;
        }
    }

    public class ScaleListener extends SimpleOnScaleGestureListener {

        /**
         * The first onScale call only sets this flag and does not zoom. The flag is never cleared,
         * so only the listener's very first callback is skipped.
         */
        boolean scaleReady = false;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float spanDiff = detector.getCurrentSpan() - detector.getPreviousSpan();
            // Proposed absolute scale: the factor since the previous event times the current
            // scale, e.g. 1.1 × 2.0 = 2.2.
            float score = detector.getScaleFactor() * getScale();

            if (scaleEnabled) {
                if (scaleReady && spanDiff != 0) {

                    mUserTransformed = true;
                    float targetScale = score;
                    // With min 1 and max 3, a score of 2.2 stays 2.2, 3.5 becomes 3 and 0.8
                    // becomes 1.
                    targetScale = Math.min(getMaxScale(), Math.max(targetScale, getMinScale() - 0f));
                    zoomAt(targetScale, detector.getFocusX(), detector.getFocusY());
                    invalidate();
                } else if (!scaleReady)
                    scaleReady = true;
            }
            // Returning true tells ScaleGestureDetector the event was handled, so the next scale
            // factor is measured from this event.
            return true;
        }
    }

    public class GestureListener extends SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (singleTapListener != null) {
                singleTapListener.onSingleTap();
            }
            // The listener is notified first; the overridable hook decides the return value.
            return BdImageViewTouch.this.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (doubleTapEnabled) {
                mUserTransformed = true;
                float scale = getScale();
                float targetScale = scale;
                // getTargetScale ignores the current scale and returns the maximum or 1 in turn.
                targetScale = getTargetScale(targetScale, getMaxScale());

                // 保障targetScale在执行缩放后，不小于最小放大比例
                targetScale = Math.min(getMaxScale(), Math.max(targetScale, getMinScale()));
                zoomAtWithDuration(targetScale, e.getX(), e.getY(), 200f);
                invalidate();
            }
            // The double-tap listener is called even when double-tap zooming is disabled.
            if (doubleTapListener != null) {
                doubleTapListener.onDoubleTap2();
            }
            return super.onDoubleTap(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (isLongClickable()) {
                // Requires an existing scale detector that is not mid-pinch, so a pinch held still
                // does not become a long click.
                if (scaleDetector != null && !scaleDetector.isInProgress()) {
                    setPressed(true);
                    performLongClick();
                }
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!mScrollEnabled) {
                return false;
            }
            // GestureDetector may pass a null first event, for example when it did not see the
            // down event.
            if (e1 == null || e2 == null) {
                return false;
            }
            // Movement with more than one pointer belongs to the pinch, not to panning.
            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
                return false;
            }
            if (scaleDetector != null && scaleDetector.isInProgress()) {
                return false;
            }
            return BdImageViewTouch.this.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!mScrollEnabled) {
                return false;
            }
            if (e1 == null || e2 == null) {
                return false;
            }
            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
                return false;
            }
            if (scaleDetector != null && scaleDetector.isInProgress()) {
                return false;
            }
            // At exactly scale 1 a fling is ignored, matching onScroll.
            if (getScale() == 1f) {
                return false;
            }
            return BdImageViewTouch.this.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return BdImageViewTouch.this.onSingleTapUp(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return BdImageViewTouch.this.onDown(e);
        }

    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // At exactly scale 1 the scroll is refused and left unconsumed; any other scale pans the
        // image.
        if (getScale() == 1f) {
            return false;
        } else {
            mUserTransformed = true;
            // GestureDetector reports distance as previous minus current position, so it is
            // negated to move the image with the finger.
            panBy(-distanceX, -distanceY);
        }
        invalidate();
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float diffX = e2.getX() - e1.getX();
        float diffY = e2.getY() - e1.getY();
        // Only a fling faster than 800 on either axis moves the image, by half the travel from
        // down to release. For example, a 400 px drag scrolls 200 px over 300.
        if (Math.abs(velocityX) > 800f || Math.abs(velocityY) > 800f) {
            mUserTransformed = true;
            scrollByAnimated(diffX / 2, diffY / 2, 300);
            invalidate();
            return true;
        }
        return false;
    }

    @Override
    protected void onDrawableSet(Drawable drawable, Matrix initMatrix, float minScale, float maxScale) {
        super.onDrawableSet(drawable, initMatrix, minScale, maxScale);
        // Recomputed for each new drawable as a third of its maximum scale, e.g. 1 for a maximum
        // of 3.
        zoomStep = getMaxScale() / 3f;
    }

    public boolean onDown(MotionEvent e) {
        return true;
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    public boolean onActionUp(MotionEvent e) {
        // 当图片缩小到小于最小比例的时候,执行动画，直到最小缩放比例
        if (getScale() < getMinScale()) {
            // Releasing after pinching below the minimum animates back to the minimum.
            zoomWithDuration(getMinScale(), 50f);
        }
        return true;
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleDetector != null) {
            scaleDetector.onTouchEvent(event);

            // Gesture detection is skipped mid-pinch, so scrolls, flings and taps do not fire
            // while two fingers scale.
            if (!scaleDetector.isInProgress()) {
                mGestureDetector.onTouchEvent(event);
            }
        }
        boolean retVal = true;
        // Masking strips the pointer-index bits so the UP action matches the constant.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                // Only ACTION_UP can make the result depend on onActionUp; every other action
                // returns true to keep receiving the event stream.
                retVal = onActionUp(event);
                break;
        }
        return retVal;
    }

    @Override
    protected void onScaleChanged(float scale) {
        if (scale < getMinScale()) {
            // Called with the new scale; a value under the minimum triggers the same short
            // animation back as on release.
            zoomWithDuration(getMinScale(), 50f);
        }
    }

    /**
     * Alternates between zooming in to maxZoom and back to 1 on each call.
     */
    protected float getTargetScale(float scale, float maxZoom) {
        // Trace: direction 1 → set to -1 and return maxZoom; next call, direction -1 → set to 1
        // and return 1.
        if (scaleDirection == 1) {
            scaleDirection = -1;
        } else {
            scaleDirection = 1;
            maxZoom = 1;
        }
        return maxZoom;
    }

    /**
     * For a negative direction with the image's right edge at or past the visible right edge,
     * checks for room on the right. Otherwise it checks the image's left edge against mBoundsRect.
     */
    public boolean canScrollImage(int direction) {
        boolean canScroll = true;
        RectF rect = getBitmapRect();
        updateBoundsRect(rect, mBoundsRect);

        Rect activityRect = new Rect();
        // The part of this view that is visible, in the root view's coordinates.
        getGlobalVisibleRect(activityRect);

        if (rect == null) {
            return false;
        }
        //乘以1.0,反馈 getBitmapRect() 与 activityRect 之间的误差
        if (rect.right >= activityRect.right && direction < 0) {
            // The 1-pixel tolerance absorbs rounding. For example, right edges of 1081 and 1080
            // differ by exactly 1, so scrolling is refused; 1085 is allowed.
            if (Math.abs(rect.right - activityRect.right) > 1.0 * 1) {
                canScroll = true;
            } else {
                canScroll = false;
            }
        } else {
            // A left edge within 1 pixel of the bounds counts as already at the edge.
            if (Math.abs(rect.left - mBoundsRect.left) > 1.0) {
                canScroll = true;
            } else {
                canScroll = false;
            }
        }
        return canScroll;
    }
}
