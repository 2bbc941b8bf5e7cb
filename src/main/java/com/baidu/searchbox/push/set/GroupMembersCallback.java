/*
 * Refreshes the group setting page after a member fetch: on a non-null reply it reads the cached
 * member list for the group from the IM SDK, moves the owner to the front, updates the title count
 * and member views, fills the grid once if the page flagged memberListReady, then loads the box
 * member list.
 */
package com.baidu.searchbox.push.set;

import android.util.Log;

import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.android.imsdk.group.GroupMember;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.imsdk.ImSdkManager;

import java.util.ArrayList;

public class GroupMembersCallback implements BIMValueCallBack<ArrayList<GroupMember>> {
    public final FetchGroupMembersRunnable parent;

    public GroupMembersCallback(FetchGroupMembersRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int responseCode, String errMsg, ArrayList<GroupMember> value) {
        if (StarGroupSettingActivityState.DEBUG) {
            Log.d(StarGroupSettingActivityState.TAG, "getGroupMemberUidList responseCode:" + responseCode);
            Log.d(StarGroupSettingActivityState.TAG, "getGroupMemberUidList errMsg:" + errMsg);
        }
        // A failed fetch delivers no list; the page then keeps what it shows.
        if (value == null) {
            return;
        }
        ArrayList<String> MemberUids = new ArrayList<String>();
        for (int i = 0; i < value.size(); i++) {
            MemberUids.add(value.get(i).getBduid() + "");
        }
        ArrayList<GroupMember> value2 = new ArrayList<GroupMember>();
        // The delivered list only signals success; the members shown come from this second SDK
        // read by group id, and a null result here skips every update below.
        value2 = ImSdkManager.getInstance(AppContextHolder.getAppContext())
                .getGroupMembers(parent.owner.mGroupId + "");
        if (value2 != null) {
            parent.owner.mImMemberlist = value2;
            parent.owner.moveOwnerToFront(parent.owner.mImMemberlist);
            if (parent.owner.mImMemberlist != null) {
                if (StarGroupSettingActivityState.DEBUG)
                    Log.d(StarGroupSettingActivityState.TAG,
                            "getGroupMemberUidList setActivityName:"
                                    + parent.owner.mImMemberlist.size());
                parent.owner.setActivityName(parent.owner.mImMemberlist.size());
                parent.owner.updateMemberViews();
                // memberListReady is cleared after filling, so later replies update the count and
                // views but do not refill the grid until the page sets the flag again.
                if (parent.owner.memberListReady) {
                    parent.owner.fillMemberList(parent.owner.mImMemberlist);
                    parent.owner.setDataForGridView();
                    parent.owner.memberListReady = false;
                }
            }
            // Runs whenever the SDK read returned a list, even after the grid step was skipped.
            parent.owner.getBoxMemberList();
        }
    }
}
