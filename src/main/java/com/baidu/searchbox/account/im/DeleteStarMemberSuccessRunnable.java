/*
 * Runs on the UI thread after a star-group member deletion succeeds: it toasts the success string,
 * then finishes the callback's activity.
 */
package com.baidu.searchbox.account.im;

import com.baidu.searchbox.R;

public class DeleteStarMemberSuccessRunnable implements Runnable {
    public final DeleteStarMemberCallback callback;

    public DeleteStarMemberSuccessRunnable(DeleteStarMemberCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.toastNormal(callback.activity.getResources().getString(R.string.delete_member_success));
        callback.activity.finish();
    }
}
