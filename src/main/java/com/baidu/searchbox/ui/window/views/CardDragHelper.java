/*
 * Turns touches into a one-axis swipe of a single card view, fading the card with distance and
 * then animating it either off screen or back to rest. onInterceptTouchEvent captures a card on
 * ACTION_DOWN through DragCallback.findTouchedView and starts the drag once finger travel along
 * the axis passes the touch slop. onTouchEvent then translates the card, and on release
 * handleRelease picks dismiss or return from velocity and distance. The axis is the static
 * sOrientation, shared by all instances and set by the latest constructor. The animation listeners
 * reach back into the helper through the static accessors.
 */
package com.baidu.searchbox.ui.window.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.baidu.searchbox.ui.window.animation.StackLayoutConfig;
import com.baidu.titan.runtime.Interceptable;

public class CardDragHelper {

    public static Interceptable $ic;
    public float mTouchSlop;
    public float mDownPosition;
    public float mDensity;
    public View mCapturedView;
    public boolean mDragging;
    /**
     * Static, so every helper uses the orientation given to the most recent constructor;
     * LinearLayout.HORIZONTAL selects the X axis and any other value selects Y.
     */
    public static int sOrientation;
    /**
     * One tracker is obtained per helper and reused across gestures; ACTION_DOWN clears it.
     */
    public VelocityTracker mVelocityTracker;
    public static LinearInterpolator sInterpolator = new LinearInterpolator();
    public DragCallback mCallback;
    public StackLayoutConfig mConfig;

    /**
     * Hooks the owner supplies: hit testing, whether a card may be dismissed, and notices at
     * capture, on each drag step, on a release that does not dismiss, and when the dismiss
     * animation ends.
     */
    interface DragCallback {
        View findTouchedView(MotionEvent ev);

        boolean isDraggable(View view);

        void onDragCaptured(View view);

        void onViewRestored(View view);

        void onReleaseNotDismissed(View view);

        void onViewDragged(View view, float translation);

        void onDragReleased(View view);
    }

    public CardDragHelper(int orientation, DragCallback callback, float density, float touchSlop,
                          StackLayoutConfig config) {
        mCallback = callback;
        sOrientation = orientation;
        mVelocityTracker = VelocityTracker.obtain();
        mDensity = density;
        mTouchSlop = touchSlop;
        mConfig = config;
    }

    private float getPointerPosition(MotionEvent event) {
        return (sOrientation == LinearLayout.HORIZONTAL) ? event.getX() : event.getY();
    }

    private static float getViewTranslation(View view) {
        return (sOrientation == LinearLayout.HORIZONTAL) ? view.getTranslationX() : view.getTranslationY();
    }

    private float getVelocity(VelocityTracker vt) {
        return (sOrientation == LinearLayout.HORIZONTAL) ? vt.getXVelocity() : vt.getYVelocity();
    }

    private float getPerpendicularVelocity(VelocityTracker vt) {
        return (sOrientation == LinearLayout.HORIZONTAL) ? vt.getYVelocity() : vt.getXVelocity();
    }

    private void setViewTranslation(View view, float translation) {
        if (sOrientation == LinearLayout.HORIZONTAL) {
            view.setTranslationX(translation);
        } else {
            view.setTranslationY(translation);
        }
    }

    /**
     * Returns the screen width or height from the display metrics, not the view's own size, so the
     * fade and dismiss thresholds scale with the display.
     */
    private static float getViewExtent(View view) {
        Context context = view.getContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (sOrientation == LinearLayout.HORIZONTAL) ? dm.widthPixels :
                dm.heightPixels;
    }

    private static ObjectAnimator createTranslateAnimator(View view, float end) {
        return ObjectAnimator.ofFloat(view, (sOrientation == LinearLayout.HORIZONTAL)
                ? View.TRANSLATION_X : View.TRANSLATION_Y, end);
    }

    /**
     * Alpha stays 1 inside a dead zone of 15% of the extent on either side, then falls linearly to
     * 0 over the remaining 85%. With a 1000 px extent, translation 575 becomes 425 after
     * subtracting 150, so alpha is 1 - 425/850 = 0.5. Translation -200 becomes -50, so alpha is
     * about 0.94. The result is clamped to [0, 1].
     */
    private static float getDismissAlpha(View view) {
        float maxDistance = .85f * getViewExtent(view);
        float drag = getViewTranslation(view);
        float alpha = 1;

        if (drag >= .15f * getViewExtent(view)) {
            drag -= 0.15f * getViewExtent(view);
            alpha = 1 - (drag / maxDistance);
        } else if (drag < -.15f * getViewExtent(view)) {
            drag += 0.15f * getViewExtent(view);
            alpha = (drag / maxDistance) + 1;
        }
        alpha = Math.min(alpha, 1);
        return Math.max(0, alpha);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction is compared without masking, so pointer-down and pointer-up actions match no
        // case and leave the state unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = false;
                mCapturedView = mCallback.findTouchedView(ev);
                mVelocityTracker.clear();
                if (mCapturedView != null) {
                    mVelocityTracker.addMovement(ev);
                    mDownPosition = getPointerPosition(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCapturedView != null) {
                    mVelocityTracker.addMovement(ev);
                    float pos = getPointerPosition(ev);
                    if (Math.abs(pos - mDownPosition) > mTouchSlop) {
                        mCallback.onDragCaptured(mCapturedView);
                        mDragging = true;
                        // This rebase runs only once, when the drag starts, because onTouchEvent
                        // skips this method after mDragging is set. From then on, pos -
                        // mDownPosition equals the card's earlier translation plus the finger
                        // travel, so a card caught mid-animation does not jump.
                        mDownPosition = pos - getViewTranslation(mCapturedView);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mCapturedView = null;
                break;
        }
        return mDragging;
    }

    /**
     * Slop detection runs through onInterceptTouchEvent only until the drag starts; after that,
     * events go straight to moving the card. While a card is captured but below the slop, the
     * method still returns true so that the gesture keeps arriving here.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        if (mDragging || onInterceptTouchEvent(ev)) {
            mVelocityTracker.addMovement(ev);
            handled = true;

            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_OUTSIDE:
                    if (mCapturedView != null) {
                        float newPos = getPointerPosition(ev);
                        // delta is the absolute translation to apply, not an increment, because of
                        // the rebase done at capture.
                        float delta = newPos - mDownPosition;
                        moveView(delta);
                        mCallback.onViewDragged(mCapturedView, delta);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mCapturedView != null) {
                        handleRelease(mVelocityTracker);
                    }
                    break;
            }
        } else if (mCapturedView != null) {
            handled = true;
        }

        return handled;
    }

    /**
     * When isTranslationAllowed rejects the delta, the movement is damped along a sine curve to at
     * most 15% of the extent. With a 1000 px extent, a delta of 500 gives 150 * sin(π/4), about
     * 106; any delta of 1000 or more in size is pinned at ±150. Alpha is then derived from the
     * translation actually applied.
     */
    private void moveView(float delta) {
        if (!isTranslationAllowed(delta)) {
            float viewWidth = getViewExtent(mCapturedView);
            float maxOverscroll = 0.15f * viewWidth;

            if (Math.abs(delta) >= viewWidth) {
                delta = delta > 0 ? maxOverscroll : -maxOverscroll;
            } else {
                float f = (float) Math.sin((delta / viewWidth) * Math.PI / 2);
                delta = maxOverscroll * f;
            }
        }
        setViewTranslation(mCapturedView, delta);
        float alpha = getDismissAlpha(mCapturedView);
        mCapturedView.setAlpha(alpha);
    }

    /**
     * As written, returns true for every delta.
     */
    private boolean isTranslationAllowed(float delta) {
        if ((sOrientation == LinearLayout.HORIZONTAL) && (delta <= 0)) {

        }
        return true;
    }

    /**
     * Velocity is in px/s, capped at 2000 dp/s. The card is dismissed when it is draggable and
     * either moved more than 25% of the extent or was flung: faster than 500 dp/s, mostly along
     * the axis, and in the same direction as the translation. At density 2 the fling threshold is
     * 1000 px/s; with a 1000 px extent, a translation of 300 dismisses on its own. Only a fling
     * passes its velocity on, so a dismissal by distance alone uses the zero-velocity timing in
     * animateSwipe.
     */
    private void handleRelease(VelocityTracker vt) {
        vt.computeCurrentVelocity(1000, 2000.0f * mDensity);
        float velocity = getVelocity(vt);
        float perpendicularVelocity = getPerpendicularVelocity(vt);
        float absVelocity = Math.abs(velocity);
        float absPerpVelocity = Math.abs(perpendicularVelocity);
        float threshold = 500 * mDensity;
        float translation = getViewTranslation(mCapturedView);
        boolean draggedFarEnough = Math.abs(translation) > .25 * getViewExtent(mCapturedView);
        // A fast enough fling in the direction of the current translation.
        boolean flung = absVelocity > threshold && absVelocity > absPerpVelocity
                && (velocity > 0) == (translation > 0);
        boolean dismiss = mCallback.isDraggable(mCapturedView) && isTranslationAllowed(translation)
                && (flung || draggedFarEnough);

        if (dismiss) {
            float dismissVelocity = 0;
            if (flung) {
                dismissVelocity = velocity;
            }
            animateSwipe(mCapturedView, dismissVelocity);
        } else {
            mCallback.onReleaseNotDismissed(mCapturedView);
            animateBack(mCapturedView);
        }
    }

    /**
     * Slides the card back to translation 0 over 200 ms using the config's overscroll
     * interpolator. TranslateUpdateListener refreshes alpha on each frame and ViewDetachListener
     * handles the end.
     */
    private void animateBack(View view) {
        boolean fadeAlpha = mCallback.isDraggable(view);
        ValueAnimator tDestinationAnimator = createTranslateAnimator(view, 0);
        long duration = 200;
        tDestinationAnimator.setDuration(duration);
        tDestinationAnimator.setInterpolator(mConfig.overScrollInterpolator);
        tDestinationAnimator.addUpdateListener(new TranslateUpdateListener
                (this, fadeAlpha, view));
        tDestinationAnimator.addListener(new ViewDetachListener(this, fadeAlpha, view));
        tDestinationAnimator.start();
    }

    /**
     * The card goes to -extent when velocity is negative, when velocity is zero and translation
     * negative, or when it is fully at rest on the vertical axis; otherwise it goes to +extent.
     * Duration is the time to cover the remaining distance at the fling speed, capped at 150 ms:
     * 800 px left at 8000 px/s gives 100 ms. With zero velocity the duration is 75 ms. The method
     * reads only its arguments and does not need a captured view.
     */
    public void animateSwipe(View view, float velocity) {
        boolean fadeAlpha = mCallback.isDraggable(view);

        float endX;
        if ((velocity < 0) || (velocity == 0 && getViewTranslation(view) < 0) ||
                ((velocity == 0 && getViewTranslation(view) == 0) &&
                        sOrientation == LinearLayout.VERTICAL)) {
            endX = -getViewExtent(view);
        } else {
            endX = getViewExtent(view);
        }
        int duration = 150;
        if (velocity != 0) {
            duration = Math.min(duration, (int) (1000 * Math.abs(endX - getViewTranslation(view))
                    / Math.abs(velocity)));
        } else {
            duration /= 2;
        }

        ValueAnimator tXAnimator = createTranslateAnimator(view, endX);
        tXAnimator.setInterpolator(sInterpolator);
        tXAnimator.setDuration(duration);
        // DismissAnimatorListener fires onDragReleased and restores alpha when the animation ends;
        // AlphaUpdateListener fades the card on every frame.
        tXAnimator.addListener(new DismissAnimatorListener(this, view, fadeAlpha));
        tXAnimator.addUpdateListener(new AlphaUpdateListener(this, fadeAlpha, view));
        tXAnimator.start();
    }

    // Accessors.

    public static DragCallback getCallback(CardDragHelper cardDragHelper) {
        // Static accessors that let the separate animation listener classes reach the helper's
        // callback and captured view.
        return cardDragHelper.mCallback;
    }

    public static View getCapturedView(CardDragHelper cardDragHelper) {
        return cardDragHelper.mCapturedView;
    }

    /**
     * Exposes getDismissAlpha so the listeners can recompute alpha from a view's current
     * translation.
     */
    public static float getAlphaFor(View view) {
        return getDismissAlpha(view);
    }

}
