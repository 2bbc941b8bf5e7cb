/*
 * Shows the member-list activity's loading text view with the account_other_user_loading string
 * resource, the counterpart of HideLoadingTextRunnable.
 */
package com.baidu.searchbox.account.im;

import com.baidu.searchbox.R;

/**
 * Show loading text view.
 * 
 *
 */
public class ShowLoadingTextRunnable implements Runnable {
    public final GroupMemberListActivity mActivity;

    public ShowLoadingTextRunnable(GroupMemberListActivity activity) {
        this.mActivity = activity;
    }
    
    public void run() {
        this.mActivity.showLoadingTextView(R.string.account_other_user_loading);
    }
}
