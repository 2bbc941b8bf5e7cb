/*
 * Handles the reply to the request for all group ids. A non-empty id list is copied into a new
 * list on the manager and passed to loadGroupInfos, which chains into the per-group info request.
 * An error or an empty list ends the load by reporting the error code with null data to the
 * registered callback.
 */
package com.baidu.searchbox.account.im;

import android.util.Log;

import com.baidu.android.imsdk.group.BIMValueCallBack;

import java.util.ArrayList;

public class GroupIdListCallback implements BIMValueCallBack<ArrayList<String>> {
    public final GroupInfoManager manager;

    public GroupIdListCallback(GroupInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int errNo, String errMsg, ArrayList<String> data) {

        if (errNo == 0) {
            if (data != null && data.size() > 0) {
                GroupInfoManager.setGroupIdList(manager, new ArrayList<String>());
                GroupInfoManager.getGroupIdList(manager).addAll(data);
                // A null callback keeps the one registered by loadAllGroupInfo.
                manager.loadGroupInfos(GroupInfoManager.getGroupIdList(manager), null);
            } else if (GroupInfoManager.getGroupInfoCallback(manager) != null) {
                GroupInfoManager.getGroupInfoCallback(manager).onResult(errNo, null);
            }
        } else if (GroupInfoManager.getGroupInfoCallback(manager) != null) {
            GroupInfoManager.getGroupInfoCallback(manager).onResult(errNo, null);
        }
        if (GroupInfoManager.DEBUG) {
            Log.d("GroupInfoManager", "getAllGroupInfoList data:" + data);
        }

    }
}
