/*
 * Lets the user swipe RecyclerView rows sideways to dismiss them, working as an item touch
 * listener. A touch-down finds the row under the finger and asks SwipeCallbacks which directions
 * that row allows. Moves then slide and fade the row, and the release either snaps it back or
 * slides it off-screen. A row that slid off then has its height animated down. Once every pending
 * collapse has ended, the rows are restored and their positions go to onDismissed in descending
 * order. A ScrollStateListener registered in the constructor pauses new swipes while the list is
 * dragged.
 */
package com.baidu.searchbox.lockscreen.notification;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwipeDismissTouchListener implements RecyclerView.OnItemTouchListener {

    public RecyclerView recyclerView;

    public SwipeCallbacks callbacks;


    /**
     * Starts below 2 so the first touch reads the list's real width; handleTouch keeps rereading
     * it while the stored width is under 2.
     */
    public int viewWidth = 1; 
    public int touchSlop;
    public int mMinFlingVelocity;
    public int mMaxFlingVelocity;
    public long animDuration;

    /**
     * Set through setEnabled; while true, touch-downs start no swipe and moves are ignored.
     */
    public boolean paused;


    /**
     * Rows whose collapse animation has started; emptied when the last one in the batch finishes.
     */
    public List<PendingDismiss> pendingDismisses = new ArrayList<PendingDismiss>();
    /**
     * Dismisses in progress: raised when a row starts sliding off, lowered as each collapse ends,
     * and the batch is reported when it returns to 0.
     */
    public int pendingCount = 0;


    public float downX;
    public float downY;
    public float mAlpha;
    public boolean swiping;
    public VelocityTracker mVelocityTracker;
    public int downPosition;
    public View swipingView;
    /**
     * Position of the dismiss still in progress, or -1; a touch on that row or a release at that
     * position starts no second dismiss.
     */
    public int lastDismissedPosition = -1;
    public float deltaX;
    public boolean canSwipeLeft;
    public boolean canSwipeRight;
    /**
     * Signed touch slop at the moment swiping began, subtracted from the offset so the row doesn't
     * jump by the slop distance.
     */
    public int swipeStartOffset;

    public SwipeDismissTouchListener(RecyclerView rv,SwipeCallbacks cb){
        ViewConfiguration vc = ViewConfiguration.get(rv.getContext());

        touchSlop = vc.getScaledTouchSlop();
        // The system minimum fling speed times 16, so only fast flicks dismiss; e.g. a scaled
        // minimum of 50 px/s gives 800 px/s.
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animDuration = rv.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);

        recyclerView = rv;
        callbacks = cb;

        // Registers the scroll listener that toggles paused while the list is dragged.
        recyclerView.addOnScrollListener(new ScrollStateListener(this));

    }
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning true once a swipe is under way makes RecyclerView send the rest of the gesture
        // to onTouchEvent instead of scrolling.
        return handleTouch(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        handleTouch(e);
    }

    public void setEnabled(boolean enabled){
        paused = !enabled;
    }
    
    private boolean handleTouch(MotionEvent event) {
        if (viewWidth < 2) {
            viewWidth = recyclerView.getWidth();
        }

        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN: {
            if (!paused) {
                int rvArr[] = new int[2];

                Rect rect = new Rect();
                int childCount = recyclerView.getChildCount();
                //获取RecyclerView在整个屏幕中的位置
                recyclerView.getLocationOnScreen(rvArr);
                // Converts raw screen coordinates into the list's own coordinates, which
                // getHitRect uses for its children. Example: with the list at screen (0, 200), a
                // touch at (100, 350) becomes (100, 150).
                int listX = (int) event.getRawX() - rvArr[0];
                int listY = (int) event.getRawY() - rvArr[1];
                View child;
                for (int i = 0; i < childCount; i++) {
                    child = recyclerView.getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains(listX, listY)) {
                        swipingView = child;
                        break;
                    }
                }

                // A row whose dismiss is still animating cannot be grabbed again.
                if (swipingView != null && lastDismissedPosition != recyclerView.getChildLayoutPosition(swipingView)) {
                    // The row's alpha at touch-down is the value that snap-backs and restores
                    // return it to.
                    mAlpha = ViewCompat.getAlpha(swipingView);
                    downX = event.getRawX();
                    downY = event.getRawY();
                    downPosition = recyclerView.getChildLayoutPosition(swipingView);
                    canSwipeLeft = callbacks.canSwipeLeft(downPosition);
                    canSwipeRight = callbacks.canSwipeRight(downPosition);
                    // With no direction allowed, no velocity tracker is created, so the move and
                    // up cases ignore the rest of this gesture.
                    if (!canSwipeLeft && !canSwipeRight) {
                        swipingView = null;
                        break;
                    }
                    mVelocityTracker = VelocityTracker.obtain();
                    mVelocityTracker.addMovement(event);
                }

            }
            break;
        }

        case MotionEvent.ACTION_UP: {
            if (mVelocityTracker != null) {
                // Stores the release offset in the field; the move case uses a local variable of
                // the same name.
                deltaX = event.getRawX() - downX;
                mVelocityTracker.addMovement(event);
                // Units of 1000 give velocities in pixels per second, the same units as the fling
                // bounds.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(mVelocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Dragging past half the width dismisses toward the drag side; e.g. a width of
                // 1080 needs more than 540 px.
                if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (mMinFlingVelocity <= absVelocityX && absVelocityX <= mMaxFlingVelocity && absVelocityY < absVelocityX && swiping) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    // The side comes from the fling velocity, which the check above has matched to
                    // the drag direction.
                    dismissRight = mVelocityTracker.getXVelocity() > 0;
                }

                // downPosition is -1 when the row had no layout position; a position already being
                // dismissed is not dismissed twice.
                if (dismiss && downPosition != lastDismissedPosition && downPosition != -1) {
                    final View downView = swipingView; // downView gets null'd before animation ends
                    // Copied for the same reason as downView, since the field is set to -1 below.
                    final int downPosition = SwipeDismissTouchListener.this.downPosition;
                    // Counted before the animation starts, so overlapping dismisses are held back
                    // until all of them finish.
                    ++pendingCount;
                    lastDismissedPosition = SwipeDismissTouchListener.this.downPosition;
                    // Slides the row a full width off-screen on the chosen side while fading it
                    // out; when that ends, DismissAnimationEndListener starts the height collapse.
                    ViewCompat.animate(swipingView)
                    .translationX(dismissRight ? viewWidth : -viewWidth)
                    .alpha(0)
                    .setDuration(animDuration)
                    .setListener(new DismissAnimationEndListener(downView, downPosition));
                } else {
                    //dismiss == false
                    ViewCompat
                    .animate(swipingView)
                    .translationX(0)
                    .alpha(mAlpha)
                    .setDuration(animDuration)
                    .setListener(null);
                }
                // The tracker is recycled and all gesture state is reset, so the next touch-down
                // starts fresh.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                downX = 0;
                downY = 0;
                swipingView = null;
                downPosition = -1;
                swiping = false;
                
            }
            break;
        }

        case MotionEvent.ACTION_MOVE: {
            if (mVelocityTracker == null || paused) {
                break;
            }

            mVelocityTracker.addMovement(event);
            float deltaX = event.getRawX() - downX;

            float deltaY = event.getRawY() - downY;

            // A swipe starts only once horizontal travel passes the touch slop and vertical travel
            // is under half of it; e.g. slop 24, dx 30 and dy 10 start one, since 10 < 15.
            if (!swiping && Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                swiping = true;

                swipeStartOffset = deltaX > 0 ? touchSlop : -touchSlop;
            }
            // Moving toward a side the row forbids ends the swipe, so the row stops following the
            // finger.
            if (deltaX < 0 && !canSwipeLeft) {
                swiping = false;
            }
            if (deltaX > 0 && !canSwipeRight) {
                swiping = false;
            }
            if (swiping) {
                ViewCompat.setTranslationX(swipingView, deltaX - swipeStartOffset);
                // Alpha falls linearly with distance and stays between 0 and the starting alpha;
                // e.g. starting alpha 1, width 1080 and dx 540 give 0.5.
                ViewCompat.setAlpha(swipingView, Math.max(0f, Math.min(mAlpha, mAlpha * (1f - Math.abs(deltaX) / viewWidth))));
                return true;
            }
           
            break;
        }
        case MotionEvent.ACTION_CANCEL: {
            if (mVelocityTracker == null) {
                break;
            }

            // Only a row that actually moved needs animating back.
            if (swipingView != null && swiping) {
                ViewCompat
                .animate(swipingView)
                .translationX(0)
                .alpha(mAlpha)
                .setDuration(animDuration)
                .setListener(null);
            }
            mVelocityTracker.recycle();
            mVelocityTracker = null;
            downX = 0;
            downY = 0;
            swipingView = null;
            downPosition = -1;
            swiping = false;
            break;
        }
        default:
            break;
        }

        // Returning false leaves the event to RecyclerView's own handling.
        return false;
    }

    @TargetApi(11)
    void animateDismiss(final View view, final int pos) {
        ViewGroup.LayoutParams lp;

        // lp.height is saved first because the animation overwrites it and the batch end listener
        // restores it; it may hold a constant such as WRAP_CONTENT rather than pixels.
        lp = view.getLayoutParams();
        final int originalHeight = lp.height;

        // Shrinks the row from its current height to 1 px over the same duration, rewriting its
        // layout height on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), 1).setDuration(animDuration);

        animator.addListener(new BatchDismissEndListener(originalHeight));
        animator.addUpdateListener(new HeightUpdateListener(lp, view));

        // Recorded before the animator starts so the end listener finds it in the batch.
        pendingDismisses.add(new PendingDismiss(pos, view));

        animator.start();
    }

    /**
     * Decides per position whether each direction is allowed, and receives the dismissed positions
     * sorted in descending order.
     */
    public interface SwipeCallbacks {
        boolean canSwipeLeft(int position);

        boolean canSwipeRight(int position);

        void onDismissed(RecyclerView recyclerView, int[] reverseSortedPositions);

        void onUndo(RecyclerView recyclerView, int[] positions);
    }

    // This class encapsulates the information we require when saving item
    // positions for dismissal.
    class PendingDismiss implements Comparable {

        public int position;
        public View view;

        public PendingDismiss(int pos, View v) {
            position = pos;
            view = v;
        }

        @Override
        public int compareTo(Object other) {
            return compareByPosition((PendingDismiss) other);
        }

        public int compareByPosition(PendingDismiss other) {
            // Subtracts in reverse, so sorting puts higher positions first; e.g. pending positions
            // 2 and 5 are reported as [5, 2], which lets the receiver remove from the end without
            // shifting the others.
            return other.position - position;
        }
    }


    // Collapses the item once it has been swiped out of view.
    private class DismissAnimationEndListener implements ViewPropertyAnimatorListener {
        private final int downPosition;
        private final View downView;

        public DismissAnimationEndListener(View view, int position) {
            downView = view;
            downPosition = position;
        }

        @Override
        public void onAnimationCancel(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
            // Uses the view and position captured at release time, not the fields, which have been
            // reset since.
            animateDismiss(downView, downPosition);
        }

        @Override
        public void onAnimationStart(View view) {
        }
    }

    @TargetApi(11)
    private class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        final View view;
        final ViewGroup.LayoutParams layoutParams;

        public HeightUpdateListener(ViewGroup.LayoutParams lp, View v) {
            layoutParams = lp;
            view = v;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Applies the current animated height and triggers a relayout through setLayoutParams.
            layoutParams.height = (Integer) animation.getAnimatedValue();
            view.setLayoutParams(layoutParams);
        }
    }







    @TargetApi(11)
    private class BatchDismissEndListener implements Animator.AnimatorListener {

        private final int originalHeight;

        public BatchDismissEndListener(int height) {
            originalHeight = height;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Every collapse ends here, but only the end of the last pending one reports the
            // batch.
            --pendingCount;
            // report all collapsed items together once the last one has finished
            if (pendingCount == 0) {
                Collections.sort(pendingDismisses);

                ArrayList<Integer> dismissPositions = new ArrayList<Integer>();

                for (PendingDismiss pendingDismiss : pendingDismisses) {
                    dismissPositions.add(pendingDismiss.position);
                    // Restores alpha, offset, visibility and height because RecyclerView reuses
                    // these row views, which would otherwise stay faded and collapsed.
                    ViewCompat.setAlpha(pendingDismiss.view, mAlpha);
                    ViewCompat.setTranslationX(pendingDismiss.view, 0);
                    pendingDismiss.view.setVisibility(View.VISIBLE);
                    pendingDismiss.view.getLayoutParams().height = originalHeight;
                }

                pendingDismisses.clear();
                // Clearing the guard lets that position be swiped again.
                lastDismissedPosition = -1;

                int[] tempArr = new int[dismissPositions.size()];

                for (int i = 0; i < dismissPositions.size(); i++) {
                    tempArr[i] = dismissPositions.get(i).intValue();
                }
                // Reports the positions as a plain int array, in the descending order the sort
                // produced.
                callbacks.onDismissed(recyclerView, tempArr);
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }
    }
}
