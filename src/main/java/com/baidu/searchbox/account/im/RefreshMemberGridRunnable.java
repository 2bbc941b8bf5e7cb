package com.baidu.searchbox.account.im;

/**
 * Refresh the member grid with the current member list<br>
 * 
 *
 */
public class RefreshMemberGridRunnable implements Runnable {
    public final GroupMemberListActivity mActivity;
    
    public RefreshMemberGridRunnable(GroupMemberListActivity activity) {
        this.mActivity = activity;
    }
    
    public void run() {
        // The adapter gets the current mMemberlist and the static star-group flag before the
        // wrapped list refreshes.
        this.mActivity.mAdapter.setData(this.mActivity.mMemberlist, true, GroupMemberListActivity.mIsStarGroup);
        this.mActivity.mListView.getWrappedList().refreshSections();
        // show the empty view when there is no member left
        if (this.mActivity.mActionType == 3) {
            // Only action type 3 toggles the empty view; a null list and a size of zero both count
            // as empty.
            if ((this.mActivity.mMemberlist == null) || (this.mActivity.mMemberlist.size() < 1)) {
                this.mActivity.showEmptyView(true);
            } else {
                this.mActivity.showEmptyView(false);
            }
        }
    }
}
