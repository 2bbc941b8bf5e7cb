/*
 * Receives the group member list from the IM SDK and stores it on the presenter. It then updates
 * the member count and, if member info was marked pending, loads that info, refreshes the list and
 * clears the pending flag. onGroupMembersLoaded runs last whenever the interceptor does not take
 * over, even when the list is null.
 */
package com.baidu.searchbox.push.set;

import android.util.Log;

import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.android.imsdk.group.GroupMember;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class GroupMemberCallback implements BIMValueCallBack<ArrayList<GroupMember>> {
    public static Interceptable $ic;
    public final MsgSetPageAd mPresenter;

    public GroupMemberCallback(MsgSetPageAd presenter) {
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
        // errorCode and desc are never examined, so the stored list alone decides which steps run.
        MsgSetPageAd.setGroupMembers(this.mPresenter, value);
        if (MsgSetPageAd.getGroupMembers(this.mPresenter) != null) {
            if (MsgSetPageAd.isDebug()) {
                Log.d(MsgSetPageAd.TAG, "getGroupMemberUidList setActivityName:" + MsgSetPageAd.getGroupMembers(this.mPresenter).size());
            }
            MsgSetPageAd.setMemberCount(this.mPresenter, MsgSetPageAd.getGroupMembers(this.mPresenter).size());
            MsgSetPageAd.onMemberCountUpdated(this.mPresenter);
            // The flag is cleared only after loading and refreshing, so a later result repeats the
            // load only if something sets the flag again.
            if (MsgSetPageAd.isMemberInfoPending(this.mPresenter)) {
                MsgSetPageAd.loadMemberInfo(this.mPresenter, MsgSetPageAd.getGroupMembers(this.mPresenter));
                MsgSetPageAd.refreshMemberList(this.mPresenter);
                MsgSetPageAd.setMemberInfoPending(this.mPresenter, false);
            }
        }
        MsgSetPageAd.onGroupMembersLoaded(this.mPresenter);
    }
}
