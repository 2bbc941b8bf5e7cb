/*
 * Shows the bad-network toast on the member-list activity, reached through the fetch callback,
 * which posts this when fetching fails; the message text comes from the application context.
 */
package com.baidu.searchbox.account.im;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.Utility;

/**
 * Show a toast bad net connectivity.
 * 
 *
 */
public class ShowBadNetToastRunnable implements Runnable {
    public final GroupMemberFetchCallback mCallback;

    public ShowBadNetToastRunnable(GroupMemberFetchCallback callback) {
        this.mCallback = callback;
    }
    
    public void run() {
        Utility.showToast(this.mCallback.mActivity, AppContextHolder.getAppContext().getString(
                R.string.update_toast_bad_net));
    }
}
