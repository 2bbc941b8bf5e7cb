/*
 * Receives the IM SDK's member list for a group and records it on the presenter, along with the
 * member count, then reports the count change. If member info was flagged as pending, it loads
 * that info, refreshes the list and clears the flag, so the pending work runs once each time the
 * flag is set. onGroupMembersLoaded runs in every case the hook does not take over, including a
 * null list.
 */
package com.baidu.searchbox.push.set;

import android.util.Log;

import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.android.imsdk.group.GroupMember;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class GroupMemberCallback implements BIMValueCallBack<ArrayList<GroupMember>> {
    public static Interceptable $ic;
    public final GroupSettingPage mPresenter;

    public GroupMemberCallback(GroupSettingPage presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onResult(int errorCode, String desc, ArrayList<GroupMember> value) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = errorCode;
            args[1] = desc;
            args[2] = value;
            if (interceptable.invokeCommon(37712, this, args) != null) {
                return;
            }
        }
        // errorCode and desc are not checked; the value is stored as given, even when null.
        GroupSettingPage.setGroupMembers(this.mPresenter, value);
        if (GroupSettingPage.getGroupMembers(this.mPresenter) != null) {
            if (GroupSettingPage.isDebug()) {
                Log.d(GroupSettingPage.TAG, "getGroupMemberUidList setActivityName:" + GroupSettingPage.getGroupMembers(this.mPresenter).size());
            }
            GroupSettingPage.setMemberCount(this.mPresenter, GroupSettingPage.getGroupMembers(this.mPresenter).size());
            GroupSettingPage.onMemberCountUpdated(this.mPresenter);
            // The pending flag is only consulted when a non-null list was stored.
            if (GroupSettingPage.isMemberInfoPending(this.mPresenter)) {
                GroupSettingPage.loadMemberInfo(this.mPresenter, GroupSettingPage.getGroupMembers(this.mPresenter));
                GroupSettingPage.refreshMemberList(this.mPresenter);
                // The flag is cleared after the load and refresh, so a later callback does not
                // repeat them unless the flag is set again.
                GroupSettingPage.setMemberInfoPending(this.mPresenter, false);
            }
        }
        GroupSettingPage.onGroupMembersLoaded(this.mPresenter);
    }
}
