/*
 * Re-enables the activity's right button once the star-group deletion reply arrives, whatever the
 * response code.
 */
package com.baidu.searchbox.account.im;

public class EnableRightButtonAfterStarDeleteRunnable implements Runnable {
    public final DeleteStarMemberCallback callback;

    public EnableRightButtonAfterStarDeleteRunnable(DeleteStarMemberCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.setRightButtonEnable(true);
    }
}
