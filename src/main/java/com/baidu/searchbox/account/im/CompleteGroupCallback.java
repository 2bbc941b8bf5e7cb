/*
 * Finishes one unnamed group after its member details arrive. It looks up the group's wrapper by
 * the id held in the parent member callback and, on success, fills an empty group name with joined
 * member names. Whenever the wrapper exists, it is appended to the manager's collected list in
 * both branches, so the completion count still advances.
 */
package com.baidu.searchbox.account.im;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class CompleteGroupCallback implements ResultCallback {
    public final GroupMemberCallback parent;

    public CompleteGroupCallback(GroupMemberCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int errno, List<ImBaseMember> data) {
        if (GroupInfoManager.DEBUG) {
            Log.d("GroupInfoManager", "getCompleteGroup onResult:" + data);
        }
        // 这里要把这个组取出来
        GroupWrapInfo wrap = GroupInfoManager.getGroupWrapMap(parent.manager).get(parent.groupId);
        if (wrap != null) {
            if (errno == 0) {
                //如果组名显示为空，则跟进成员信息补齐组名
                if (TextUtils.isEmpty(wrap.getGroupName())) {
                    // Passing true drops the signed-in user from data before the names are joined.
                    wrap.setDisplayName(GroupInfoManager.joinMemberNames(data, true));
                }
                GroupInfoManager.getGroupWrapMap(parent.manager).put(parent.groupId, wrap);
                GroupInfoManager.addGroupWrapTo(parent.manager, wrap);
            } else {
                if (GroupInfoManager.DEBUG) {
                    Log.d("GroupInfoManager", "getCompleteGroup one member error:" + wrap);
                }
                GroupInfoManager.addGroupWrapTo(parent.manager, wrap);
            }
        }
    }
}
