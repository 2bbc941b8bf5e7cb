/*
 * Sets the member-list action bar title to the mTitleId string resource, without the member count
 * that SetGroupTitleWithCountRunnable appends.
 */
package com.baidu.searchbox.account.im;

/**
 * Set the action bar title without the member number.
 * 
 *
 */
public class SetGroupTitleRunnable implements Runnable {
    public final GroupMemberListActivity mActivity;
    
    public SetGroupTitleRunnable(GroupMemberListActivity activity) {
        this.mActivity = activity;
    }
    
    public void run() {
        String title = this.mActivity.getResources().getString(this.mActivity.mTitleId);
        this.mActivity.setActionBarTitle(title);
    }
}
