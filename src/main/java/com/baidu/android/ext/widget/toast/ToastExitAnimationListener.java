/*
 * Reacts to the end of the exit animation started by ToastExitRunnable. If the toast view still
 * has a ViewGroup parent, it posts a ToastRemoveRunnable to the view's queue, so removal runs
 * after this callback returns. Views already detached are left alone.
 */
package com.baidu.android.ext.widget.toast;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * 退出动画监听
 * */
public class ToastExitAnimationListener implements Animation.AnimationListener {
    public final ToastExitRunnable exitTask;

    public ToastExitAnimationListener(ToastExitRunnable exitTask) {
        this.exitTask = exitTask;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (exitTask.toastView.getParent() instanceof ViewGroup) {
            exitTask.toastView.post(new ToastRemoveRunnable(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
