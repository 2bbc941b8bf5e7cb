/*
 * Handles the group-details reply for GroupInfoManager. It drops groups whose id string is empty,
 * stores the list on the manager, then wraps each group and keys the wrap by id in the manager's
 * map. Named groups are added to the result straight away, while unnamed ones first go through a
 * member lookup. On an error code or a null list, the manager's callback gets the error code with
 * null data.
 */
package com.baidu.searchbox.account.im;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.android.imsdk.group.GroupInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class GroupInfoListCallback implements BIMValueCallBack<ArrayList<GroupInfo>> {
    public final GroupInfoManager manager;

    public GroupInfoListCallback(GroupInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int errNo, String errMsg, ArrayList<GroupInfo> data) {

        if (GroupInfoManager.DEBUG) {
            Log.d("GroupInfoManager", "getGroupInfoList onResult:" + data);
        }
        if (data != null) {
            // Uses the iterator's remove so entries can be dropped while walking the list.
            for (Iterator<GroupInfo> it = data.iterator(); it.hasNext(); ) {
                if (TextUtils.isEmpty(it.next().getGroupId() + "")) {
                    it.remove();
                }
            }
        }
        // Stored before any wrap is added, because addGroupWrap reports completion once its wrap
        // list grows to this list's size.
        GroupInfoManager.setGroupInfoList(manager, data);
        if (errNo == 0) {
            if (GroupInfoManager.getGroupInfoList(manager) != null) {

                for (GroupInfo groupInfo : GroupInfoManager.getGroupInfoList(manager)) {
                    if (TextUtils.isEmpty(groupInfo.getGroupId() + "")) {
                        if (GroupInfoManager.DEBUG) {
                            Log.d("GroupInfoManager", "getGroupInfoList remove null item :" + groupInfo);
                        }
                        continue;
                    }
                    //记录GID对应的组
                    GroupInfoManager.getGroupWrapMap(manager).put(groupInfo.getGroupId(), new GroupWrapInfo(groupInfo));
                    // An empty name means the group needs a name built from its members, so its
                    // wrap is added only after that lookup answers.
                    if (TextUtils.isEmpty(groupInfo.getGroupName())) {
                        //查找组成员
                        GroupInfoManager.fetchGroupMembers(manager, groupInfo.getGroupId());
                    } else {
                        GroupInfoManager.addGroupWrapTo(manager, GroupInfoManager.getGroupWrapMap(manager).get(groupInfo.getGroupId()));
                    }
                }
            } else {
                if (GroupInfoManager.getGroupInfoCallback(manager) != null) {
                    GroupInfoManager.getGroupInfoCallback(manager).onResult(errNo, null);
                }
            }

        } else {
            if (GroupInfoManager.getGroupInfoCallback(manager) != null) {
                GroupInfoManager.getGroupInfoCallback(manager).onResult(errNo, null);
            }
        }
    }
}
