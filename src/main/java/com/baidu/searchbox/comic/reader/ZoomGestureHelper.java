/*
 * Pan and zoom state for a single view, fed touch events through onTouchEvent. Taps and double
 * taps go to a GestureDetector with ZoomGestureListener, pinches go to a ScaleGestureDetector with
 * ScaleGestureListener, and single-pointer drags are handled here. All three update the shared
 * scale, focal point and translation fields. The view applies that state by calling
 * transformCanvas while drawing, and ZoomAnimator runnables posted to the view animate scale
 * changes.
 */
package com.baidu.searchbox.comic.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.comic.utils.ComicHelper;

public class ZoomGestureHelper {
    /**
     * The log tag uses ZoomableRecyclerView's simple name, not this class's name.
     */
    public static final String TAG = ZoomableRecyclerView.class.getSimpleName();
    public static boolean DEBUG = AppContextHolder.DEBUG;

    public View view;

    public ReaderGestureCallback gestureListener;

    public GestureDetector mGestureDetector;
    public ScaleGestureDetector scaleDetector;

    /**
     * A scale of 1 means unzoomed, and transformCanvas forces the translation to zero in that
     * state.
     */
    public float scale = 1.f;
    public float lastTouchX;
    public float lastTouchY;

    /**
     * Translation in view pixels, accumulated from drags and clamped by clampTranslation while the
     * scale is above 1.
     */
    public float mDeltaX;
    public float mDeltaY;

    /**
     * The value -1 equals MotionEvent.INVALID_POINTER_ID, which means no pointer is being tracked
     * for dragging.
     */
    public int activePointerId = -1;

    /**
     * When this is false, clampTranslation bounds only mDeltaX.
     */
    public boolean verticalPanEnabled = false;

    /**
     * Animating blocks new double-tap zooms while a ZoomAnimator runs. Scaling suppresses dragging
     * and translation during a pinch.
     */
    public boolean animating;
    public boolean scaling;

    /**
     * Pivot for canvas.scale, set from the pinch focus or the double-tap position. It stays -1
     * until the first such gesture.
     */
    public float focalX = -1.f;
    public float focalY = -1.f;

    public boolean enabled = true;
    /**
     * Pointers down, raised on DOWN and POINTER_DOWN and lowered on UP, CANCEL and POINTER_UP. Any
     * value above 1 makes isZoomed true even at scale 1.
     */
    public int pointerCount = 0;

    /**
     * Start time and length in ms of the current ZoomAnimator. Each new animator resets
     * mStartTime, so only one can be timed at once.
     */
    public long mStartTime;
    public long animDuration;
    public final Interpolator interpolator = new LinearInterpolator();


    public ZoomGestureHelper(Context context, View view) {
        // A view is required because every redraw and every animation frame is posted to it.
        if (view == null) {
            throw new IllegalArgumentException("ZoomGestureHelper must attach a view");
        }

        this.view = view;
        init(context);
    }

    private void init(Context context) {
        this.animating = false;
        this.scaling = false;
        this.mGestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener(this));
    }

    public static String getTag() {
        return TAG;
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public ReaderGestureCallback getGestureListener() {
        return gestureListener;
    }

    public View getView() {
        return view;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public void setScaling(boolean scaling) {
        this.scaling = scaling;
    }

    public void setAnimDuration(long animDuration) {
        this.animDuration = animDuration;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getFocalX() {
        return focalX;
    }

    public void setFocalX(float focalX) {
        this.focalX = focalX;
    }

    public float getFocalY() {
        return focalY;
    }

    public void setFocalY(float focalY) {
        this.focalY = focalY;
    }

    public float getDeltaX() {
        return mDeltaX;
    }

    /**
     * Returns its argument so that calls can be chained, as in setDeltaX(setDeltaY(0)).
     */
    public float setDeltaX(float deltaX) {
        this.mDeltaX = deltaX;
        return deltaX;
    }

    public float getDeltaY() {
        return mDeltaY;
    }

    public float setDeltaY(float deltaY) {
        this.mDeltaY = deltaY;
        return deltaY;
    }

    public void reportEvent(String type) {
        logEvent(type);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setVerticalPanEnabled(boolean enabled) {
        verticalPanEnabled = enabled;
    }

    public void disable() {
        enabled = false;
    }

    /**
     * True while the view is scaled or while two or more pointers are down, so a two-finger
     * gesture counts as zoomed even before the scale changes.
     */
    public boolean isZoomed() {
        return scale != 1f || pointerCount > 1;
    }

    public void enable() {
        this.enabled = true;
    }

    public float getZoomRatio() {
        // Dividing by 1 leaves the value unchanged, so the ratio always equals scale.
        return scale /1.f;
    }

    /**
     * Reset translation and scale.
     */
    public void resetZoom() {
        // reset offsets and scale
        if (scale != 1.f) {
            // Translation is cleared here only when the scale differs from 1; at scale 1,
            // transformCanvas already zeroes it.
            mDeltaX = mDeltaY = 0;
            scale = 1.f;
            view.invalidate();
        }
    }

    /**
     * Transform the canvas with current translation and scale.
     *
     * @param canvas Canvas to transform.
     */
    public void transformCanvas(Canvas canvas) {
        // reset translation when not zoomed
        if (scale == 1.f) {
            mDeltaX = mDeltaY = 0;
        }

        // While a pinch is active, the translation is skipped, so the content scales around the
        // focal point alone.
        if (!scaling) {
            if (DEBUG)
                Log.e(TAG, "translate, deltaX: " + mDeltaX + "; deltaY: " + mDeltaY);
            canvas.translate(mDeltaX, mDeltaY);
        }

        // Scaling about (focalX, focalY) keeps that point fixed. With scale 2 and focalX 100, a
        // point at x 150 is drawn at 200, before the translation is added.
        canvas.scale(scale, scale, focalX, focalY);
    }

    public void setGestureListener(ReaderGestureCallback gestureListener) {
        this.gestureListener = gestureListener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // A disabled helper drops any zoom and returns false so the view handles the event itself.
        if(!enabled){
            resetZoom();
            return false;
        }
        // A consumed event ends processing here, so neither the scale detector nor the pointer
        // bookkeeping below sees that event.
        if (mGestureDetector.onTouchEvent(event)) {
            this.activePointerId = event.getPointerId(0);
            return true;
        }

        // The scale detector runs before the switch, so scaling set in onScaleBegin already blocks
        // the drag in the same MOVE event.
        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                final int pointerIndex = 0;

                final float x = event.getX();
                final float y = event.getY();

                // Remember where we started (for dragging)
                lastTouchX = x;
                lastTouchY = y;
                // Save the ID of this pointer (for dragging)
                activePointerId = event.getPointerId(pointerIndex);

                pointerCount++;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Find the index of the active pointer and fetch its position
                final int pointerIndex = event.findPointerIndex(activePointerId);

                // The drag adds the movement since the last event; for example, moving from
                // lastTouchX 100 to 130 adds 30 to mDeltaX. A missing pointer index or an active
                // pinch skips the drag entirely.
                if (pointerIndex != -1 && !scaling) {

                    final float currentX = event.getX(pointerIndex);
                    final float currentY = event.getY(pointerIndex);

                    // Only move if the ScaleGestureDetector isn't processing a gesture.

                    mDeltaX += (currentX - lastTouchX);
                    mDeltaY += (currentY - lastTouchY);
                    // Remember this touch position for the next move event
                    lastTouchX = currentX ;
                    lastTouchY = currentY;

                    if (DEBUG) {
                        Log.e(TAG, "curX:" + currentX + "; curY:" + currentY + "; lastX: " + lastTouchX + "; lastY: " + lastTouchY);
                        Log.e(TAG, "deltaX:" + mDeltaX + "; deltaY:" + mDeltaY);
                    }

                    // Clamping after every step keeps the zoomed content from being dragged past
                    // its visible bounds.
                    clampTranslation();
                    view.invalidate();
                }

                break;
            }

            case MotionEvent.ACTION_UP: {
                // Lifting the last finger ends any drag and clears the scaling flag.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                scaling = false;
                pointerCount--;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                scaling = false;
                pointerCount--;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                pointerCount--;
                // Extract the index of the pointer that left the touch sensor
                final int pointerIndex = event.getActionIndex();
                // Only when the lifted pointer was the tracked one does tracking move to another
                // pointer: index 1 if index 0 lifted, otherwise index 0. That pointer's position
                // becomes the new drag origin, so the next MOVE does not jump.
                if (pointerIndex != -1 && event.getPointerId(pointerIndex) == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastTouchX = event.getX(newPointerIndex);
                    lastTouchY = event.getY(newPointerIndex);

                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                pointerCount++;
                break;
            }
        }

        return true;
    }

    /**
     * Bounds the translation by how far zooming about the focal point extends the content. With
     * width 1000, focalX 400 and scale 2, mDeltaX stays between -600 and 400. At a scale of 1 or
     * below, nothing is clamped.
     */
    private void clampTranslation() {
        if (scale > 1f) {
            float maxX = focalX * (scale - 1);
            float minX = (view.getWidth() - focalX) * (scale - 1);

            if (mDeltaX > maxX) {
                mDeltaX = maxX;
            }
            if (-mDeltaX > minX) {
                mDeltaX = -minX;
            }

            if (verticalPanEnabled) {
                float maxY = focalY * (scale - 1);
                float minY = (view.getHeight() - focalY) * (scale - 1);
                if (mDeltaY > maxY) {
                    mDeltaY = maxY;
                }
                if (-mDeltaY > minY) {
                    mDeltaY = -minY;
                }
            }
        }
    }

    /**
     * Runnable that moves scale from fromScale toward toScale over animDuration, reposting itself
     * each animation frame until scale reaches toScale, then clears animating. Its constructor
     * stamps the shared mStartTime.
     */
    class ZoomAnimator implements Runnable {
        public boolean zoomIn;
        public float fromScale, toScale;

        public ZoomAnimator(boolean in, float from, float to) {
            this.zoomIn = in;
            this.fromScale = from;
            this.toScale = to;
            mStartTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            if (zoomIn && scale < toScale) {
                // With from 1 and to 2, after 100 ms of a 200 ms run the progress is 0.5 and scale
                // becomes 1.5.
                scale = fromScale + computeAnimProgress() * (toScale - fromScale);
                view.postOnAnimation(this);
            } else if (!zoomIn && scale > toScale) {
                scale = fromScale - computeAnimProgress() * (fromScale - toScale);
                view.postOnAnimation(this);
            } else {
                animating = false;
            }

            // While the animation runs, translation is zeroed every frame, so the view scales
            // purely about the focal point.
            if (animating) {
                mDeltaX = mDeltaY = 0;
                view.invalidate();
            }
        }
    }

    private float computeAnimProgress() {
        // Progress is elapsed time over animDuration, capped at 1 so that the last frame lands
        // exactly on toScale. The linear interpolator returns that fraction unchanged.
        final float t = Math.min(1f, (System.currentTimeMillis() - mStartTime) * 1.f / animDuration);
        return interpolator.getInterpolation(t);
    }

    private void logEvent(String type) {
        // Every zoom event is logged with the same fixed arguments, and only the type varies.
        ComicHelper.logChannelStat("438", null, "h5reader", type);
    }

}
