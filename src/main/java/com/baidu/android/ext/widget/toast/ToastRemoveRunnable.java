/*
 * Removes the toast view from its parent ViewGroup, reaching the view through the listener's exit
 * task. It is posted only after the exit animation ends while the parent was a ViewGroup.
 */
package com.baidu.android.ext.widget.toast;

import android.view.ViewGroup;

/**
 * 从 toastview 父 view 中移除气泡
 * */
public class ToastRemoveRunnable implements Runnable {
    public final ToastExitAnimationListener exitListener;

    public ToastRemoveRunnable(ToastExitAnimationListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public void run() {
        ((ViewGroup) exitListener.exitTask.toastView.getParent())
                .removeView(exitListener.exitTask.toastView);
    }
}
