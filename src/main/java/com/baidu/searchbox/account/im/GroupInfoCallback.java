/*
 * Receives the group info result from the IM SDK; on response code 0 it stores the first GroupInfo
 * on the member-list activity and refreshes its base view data, while other codes are only logged
 * when DEBUG is set.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.common.logging.Log;
import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.android.imsdk.group.GroupInfo;

import java.util.ArrayList;

/**
 * The group info callback.
 *
 */
public class GroupInfoCallback implements BIMValueCallBack<ArrayList<GroupInfo>> {
    public final GroupMemberListActivity mActivity;

    public GroupInfoCallback(GroupMemberListActivity activity) {
        this.mActivity = activity;
    }
    
    @Override
    public void onResult(int responseCode, String errMsg, ArrayList<GroupInfo> values) {
        if (responseCode == 0) {
            // A null or empty list with code 0 leaves mGroupInfo and the view untouched.
            if (values != null && values.size() > 0) {
                this.mActivity.mGroupInfo = values.get(0);
                this.mActivity.setBaseDataForView();
            }
        } else {
            if (GroupMemberListActivity.DEBUG) {
                Log.d("GroupMemberListActivity", "getGroupInfo error");
            }
        }
    }
}
