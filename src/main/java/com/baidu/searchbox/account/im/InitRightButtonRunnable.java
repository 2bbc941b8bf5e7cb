/*
 * Runs initRightButtonEdit on the activity held by a GroupMemberListCallback, which posts it for
 * managers in action type 6.
 */
package com.baidu.searchbox.account.im;

/**
 * Change the activity right button to "edit"
 *
 */
public class InitRightButtonRunnable implements Runnable {
    public final GroupMemberListCallback mCallback;

    public InitRightButtonRunnable(GroupMemberListCallback callback) {
        this.mCallback = callback;
    }
    
    public void run() {
        this.mCallback.mActivity.initRightButtonEdit();
    }
}
