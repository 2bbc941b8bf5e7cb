/*
 * Stores the IM group member list on the activity, refreshes base view data, then requests the box
 * member list; for action type 6 with a manager as current user, the edit right button is set up
 * on the UI thread.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.android.imsdk.group.GroupMember;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;

/**
 * Receives the fetched group members.
 *
 */
public class GroupMemberListCallback implements BIMValueCallBack<ArrayList<GroupMember>> {
    public final GroupMemberListActivity mActivity;
    
    public GroupMemberListCallback(GroupMemberListActivity activity) {
        this.mActivity = activity;
    }
    
    @Override
    public void onResult(int responseCode, String errMsg, ArrayList<GroupMember> values) {
        // responseCode is not checked, so values is stored as given, even when null.
        this.mActivity.mImMemberlist = values;
        this.mActivity.setBaseDataForView();
        this.mActivity.getBoxMemberList();
        if ((this.mActivity.mActionType == 6) && this.mActivity.isCurrentManager()) {
            Utility.runOnUiThread(new InitRightButtonRunnable(this));
        }
    }
}
