package com.baidu.searchbox.safeurl.security;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class SecurityAnimations {
    public static Handler sMainHandler;

    private SecurityAnimations() {}

    /**
     * Lazily creates one Handler on the main looper, so delayed tasks posted through it run on the
     * UI thread.
     */
    public static Handler getMainHandler() {
        if (sMainHandler == null) {
            synchronized (SecurityAnimations.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    /**
     * Creates a fade animation for the provided view based on the currently
     * targeted visibility state.
     * @param view    View whose visibility is being changed.
     * @param forward True if we are animating to the visible state, false for hiding.
     * @return        Animator to run when changing visibility state.
     */
    public static Animator fadeAnimator(View view, boolean forward) {
        // "alpha" is resolved to the view's setAlpha by name at run time; forward goes from 0 to
        // 1, backward from 1 to 0.
        Animator transition;
        if (forward) {
            transition = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        } else {
            transition = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        }
        return transition;
    }

    /**
     * Creates a scale animation for the provided view based on the currently
     * targeted visibility state.
     * @param view    View whose visibility is being changed.
     * @param forward True if we are animating to the visible state, false for hiding.
     * @return        Animator to run when changing visibility state.
     */
    public static Animator scaleXAnimator(View view, boolean forward) {
        // Showing grows from 0.8 to full size; hiding shrinks only to 0.2, not to zero, so pair it
        // with a fade to hide the view completely.
        Animator transition;
        if (forward) {
            transition = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.0f);
        } else {
            transition = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.2f);
        }
        return transition;
    }

    /**
     * gets yScale change
     */
    public static Animator scaleYAnimator(View view, boolean forward) {
        // Same ranges as scaleXAnimator; keep the two in step so the view scales uniformly.
        Animator transition;
        if (forward) {
            transition = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.0f);
        } else {
            transition = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.2f);
        }
        return transition;
    }

    /**
     *
     * rotate the target view.
     * @param view   the target view which is being rotation
     * @param value  rotation angle,eg:720 means rotation two circle.
     * @return       Animator instance.
     */
    public static ValueAnimator rotationAnimator(View view, float value) {
        // Always starts from 0 degrees, whatever the view's current rotation.
        ValueAnimator transition = ObjectAnimator.ofFloat(view, "rotation", 0.0f, value);
        return transition;
    }

}
