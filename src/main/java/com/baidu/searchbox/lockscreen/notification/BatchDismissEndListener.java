/*
 * Settles a batch of swipe-dismiss animations once the last one ends. Each end counts down the
 * owner's shared counter. At zero, the sorted positions go to the owner's callbacks as dismissed
 * or undone, each view is restored, the list's touch stream is cancelled and the batch state is
 * cleared.
 */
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
        // With three animations pending, the first two ends only count down, and the third reaches
        // zero and settles the batch.
        owner.pendingCount--;
        if (owner.pendingCount == 0) {
            // No active animations, process all pending dismisses.
            Collections.sort(owner.pendingDismisses);

            // The array matches the sorted list index for index, so filling it backwards keeps the
            // sorted order.
            int[] dismissPositions = new int[owner.pendingDismisses.size()];
            for (int i = owner.pendingDismisses.size() - 1; i >= 0; i--) {
                dismissPositions[i] = owner.pendingDismisses.get(i).position;
            }
            // A negative horizontal offset means dismiss, and zero or positive means undo.
            if (owner.deltaX < 0.0f) {
                owner.callbacks.onDismissed(owner.recyclerView, dismissPositions);
            } else {
                owner.callbacks.onUndo(owner.recyclerView, dismissPositions);
            }

            // Reset the down position.
            owner.downPosition = -1;

            // Each view returns to the owner's alpha, no horizontal shift and the collapsed height
            // passed in.
            for (SwipeDismissTouchListener.PendingDismiss pendingDismiss : owner.pendingDismisses) {
                // Reset view presentation.
                pendingDismiss.view.setAlpha(owner.mAlpha);
                pendingDismiss.view.setTranslationX(0);
                ViewGroup.LayoutParams lp = pendingDismiss.view.getLayoutParams();
                lp.height = collapsedHeight;
                pendingDismiss.view.setLayoutParams(lp);
            }
            // Send a cancel event.
            long time = SystemClock.uptimeMillis();
            // Makes the list drop any gesture it tracked while the animations ran.
            MotionEvent cancelEvent = MotionEvent.obtain(time, time,
                    MotionEvent.ACTION_CANCEL, 0, 0, 0);
            owner.recyclerView.dispatchTouchEvent(cancelEvent);

            // Emptying the list readies the owner for the next batch.
            owner.pendingDismisses.clear();

            owner.lastDismissedPosition = -1;
        }
    }

}
