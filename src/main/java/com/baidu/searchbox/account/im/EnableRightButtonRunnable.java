/*
 * Re-enables the activity's right button once the group-member deletion reply arrives, whatever
 * the response code.
 */
package com.baidu.searchbox.account.im;

public class EnableRightButtonRunnable implements Runnable {
    public final DeleteGroupMemberCallback callback;

    public EnableRightButtonRunnable(DeleteGroupMemberCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.setRightButtonEnable(true);
    }
}
