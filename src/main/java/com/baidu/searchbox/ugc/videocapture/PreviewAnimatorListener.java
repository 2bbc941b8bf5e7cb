/*
 * Runs an optional action when an Animator finishes and ignores start, cancel and repeat events.
 * VideoPreviewFragment attaches it to the back-button animator; since Android also calls
 * onAnimationEnd after cancel(), the action runs when that animator is cancelled too.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.animation.Animator;

public class PreviewAnimatorListener implements Animator.AnimatorListener{
    public final VideoPreviewFragment fragment;
    public final Runnable endAction;

    public PreviewAnimatorListener(VideoPreviewFragment fragment, Runnable endAction) {
        this.fragment = fragment;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (endAction != null) {
            endAction.run();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
