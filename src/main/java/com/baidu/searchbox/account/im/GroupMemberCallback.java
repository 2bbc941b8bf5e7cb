/*
 * Handles the member-list reply for one unnamed group: when members come back, their bduids are
 * passed as strings to MemberInfoManager along with a CompleteGroupCallback.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.android.imsdk.group.GroupMember;

import java.util.ArrayList;

public class GroupMemberCallback implements BIMValueCallBack<ArrayList<GroupMember>> {
    public final GroupInfoManager manager;
    public final String groupId;

    public GroupMemberCallback(GroupInfoManager manager, String gid) {
        this.manager = manager;
        groupId = gid;
    }

    @Override
    public void onResult(int errNo, String errMsg, ArrayList<GroupMember> data) {
        if (errNo == 0) {
            if (data != null && data.size() > 0) {
                ArrayList<String> bduidList = new ArrayList<String>();
                for (GroupMember groupMember : data) {
                    bduidList.add(groupMember.getBduid() + "");
                }

                MemberInfoManager memberInfo = new MemberInfoManager();
                memberInfo.loadMembersByUid(groupId, bduidList, new CompleteGroupCallback(this));

            } else {
                // An empty member list still adds the group's wrap unchanged, so the manager's
                // size check can reach its total and fire the callback.
                GroupInfoManager.addGroupWrapTo(manager, GroupInfoManager.getGroupWrapMap(manager).get(groupId));
            }

        } else {
            // An error takes the same route, so one failed lookup does not stall the whole load.
            GroupInfoManager.addGroupWrapTo(manager, GroupInfoManager.getGroupWrapMap(manager).get(groupId));
        }
    }
}
