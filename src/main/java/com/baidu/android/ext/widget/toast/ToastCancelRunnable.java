/*
 * Runs ToastUtils.cancel when the delayed auto-hide timer fires.
 */
package com.baidu.android.ext.widget.toast;

public final class ToastCancelRunnable implements Runnable {
    @Override
    public void run() {
        ToastUtils.cancel();
    }
}
