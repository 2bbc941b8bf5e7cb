/*
 * Plays the toast_exit animation on the held toast view, loaded with the view's own context. It
 * attaches a ToastExitAnimationListener so the view is removed from its parent once the animation
 * ends.
 */
package com.baidu.android.ext.widget.toast;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.baidu.searchbox.common.res.R;

/**
 * 退出气泡的Task
 * */
public final class ToastExitRunnable implements Runnable {
    public final View toastView;

    public ToastExitRunnable(View toastView) {
        this.toastView = toastView;
    }

    @Override
    public void run() {
        Animation animation =
                AnimationUtils.loadAnimation(toastView.getContext(), R.anim.toast_exit);
        animation.setAnimationListener(new ToastExitAnimationListener(this));
        toastView.startAnimation(animation);
    }
}
