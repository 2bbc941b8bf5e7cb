package com.baidu.searchbox.lockscreen.notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.baidu.titan.runtime.Interceptable;

import java.util.Collections;

public class BatchDismissEndListener extends AnimatorListenerAdapter {
    public static Interceptable $ic;
    public final SwipeDismissTouchListener owner;
    public final int collapsedHeight;

    public BatchDismissEndListener(SwipeDismissTouchListener owner, int collapsedHeight) {
        this.owner = owner;
        this.collapsedHeight = collapsedHeight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29783, this, animation) != null) {
            return;
        }
        // Only the last of several concurrent animations to finish handles the batch; earlier ones
        // just count down.
        SwipeDismissTouchListener.decrementPendingCount(owner);
        if (SwipeDismissTouchListener.getPendingCount(owner) == 0) {
            // No active animations, process all pending dismisses.
            Collections.sort(SwipeDismissTouchListener.getPendingDismisses(owner));

            int[] dismissPositions = new int[SwipeDismissTouchListener.getPendingDismisses(owner).size()];
            for (int i = SwipeDismissTouchListener.getPendingDismisses(owner).size() - 1; i >= 0; i--) {
                dismissPositions[i] = SwipeDismissTouchListener.getPendingDismisses(owner).get(i).position;
            }
            // A leftward swipe (negative deltaX) is reported as dismissed; zero or rightward is
            // reported as undo.
            if (SwipeDismissTouchListener.getDeltaX(owner) < 0.0f) {
                SwipeDismissTouchListener.getCallbacks(owner).onDismissed(SwipeDismissTouchListener.getRecyclerView(owner), dismissPositions);
            } else {
                SwipeDismissTouchListener.getCallbacks(owner).onUndo(SwipeDismissTouchListener.getRecyclerView(owner), dismissPositions);
            }

            // Reset the down position.
            SwipeDismissTouchListener.setDownPosition(owner, -1);

            // Restores alpha, offset and height so recycled rows don't reappear in their swiped
            // state.
            for (SwipeDismissTouchListener.PendingDismiss pendingDismiss : SwipeDismissTouchListener.getPendingDismisses(owner)) {
                // Reset view presentation.
                pendingDismiss.view.setAlpha(SwipeDismissTouchListener.getAlpha(owner));
                pendingDismiss.view.setTranslationX(0);
                ViewGroup.LayoutParams lp = pendingDismiss.view.getLayoutParams();
                lp.height = collapsedHeight;
                pendingDismiss.view.setLayoutParams(lp);
            }
            // Send a cancel event.
            long time = SystemClock.uptimeMillis();
            // Cancels any gesture still tracked by the list so the next touch starts fresh.
            MotionEvent cancelEvent = MotionEvent.obtain(time, time,
                    MotionEvent.ACTION_CANCEL, 0, 0, 0);
            SwipeDismissTouchListener.getRecyclerView(owner).dispatchTouchEvent(cancelEvent);

            // Cleared only after the reset loop above, which iterates this list.
            SwipeDismissTouchListener.getPendingDismisses(owner).clear();

            SwipeDismissTouchListener.setLastDismissedPosition(owner, -1);
        }
    }

}
