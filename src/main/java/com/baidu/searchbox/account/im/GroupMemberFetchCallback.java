package com.baidu.searchbox.account.im;

import com.baidu.searchbox.util.Utility;

import java.util.List;

/**
 * Merges the fetched members into the activity and shows them in the grid view.<br>
 * Shows a bad network toast when fetching fails.
 *
 */
public class GroupMemberFetchCallback implements ResultCallback {
    public final GroupMemberListActivity mActivity;
    
    public GroupMemberFetchCallback(GroupMemberListActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onResult(int responseCode, List<ImBaseMember> memberList) {
        // The loading text is hidden on both success and failure, before the response code is
        // checked.
        Utility.runOnUiThread(new HideLoadingTextRunnable(this));
        //get boxMemberList success 
        if (responseCode == 0) {
            //merge member list
            this.mActivity.mergeMemberList(memberList);
            //cut the data based on the action type
            if ((this.mActivity.mActionType == 3) || (this.mActivity.mActionType == 5)) {
                // For action types 3 and 5, mCurrentuk is removed from the merged list before
                // display.
                this.mActivity.filterCurrentId(this.mActivity.mMemberlist, this.mActivity.mCurrentuk);
            }
            //show data in gridview
            this.mActivity.setDataForGridView();
        } else {
            // On failure only the toast is posted; merge and grid update are skipped, so
            // mMemberlist is not touched here.
            Utility.runOnUiThread(new ShowBadNetToastRunnable(this));
        }
    }
}
