package com.baidu.searchbox.account.im;

/**
 * Set the action bar title with the group member number if there is any.
 * 
 *
 */
public class SetGroupTitleWithCountRunnable implements Runnable {
    public final GroupMemberListActivity mActivity;
    
    public SetGroupTitleWithCountRunnable(GroupMemberListActivity activity) {
        this.mActivity = activity;
    }
    
    public void run() {
        // A null or empty member list leaves the bare title. For example, 37 members give
        // title(37), and 1500 give title(1000).
        String title = this.mActivity.getResources().getString(this.mActivity.mTitleId);
        //show group member number 
        if ((this.mActivity.mImMemberlist != null) && (this.mActivity.mImMemberlist.size() > 0)) {
            //cap the shown member number at 1000
            int count = this.mActivity.mImMemberlist.size() < 1000 ? this.mActivity.mImMemberlist.size() : 1000;
            //add number
            title += ("(" + count + ")");
        }
        this.mActivity.setActionBarTitle(title);
    }
}
