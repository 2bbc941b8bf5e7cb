/*
 * Receives a group's member list from the IM SDK and stores it in the activity's mImMemberlist
 * field. It then notifies both of the activity's adapters that their data changed. The incoming
 * list replaces the stored one whatever the response code is.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.android.imsdk.group.GroupMember;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class SelectFriendGroupMembersCallback implements BIMValueCallBack<ArrayList<GroupMember>> {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final SelectFriendListActivity activity;

    public SelectFriendGroupMembersCallback(final SelectFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int responseCode, String errMsg, ArrayList<GroupMember> data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = responseCode;
            args[1] = errMsg;
            args[2] = data;
            // A non-null hook result means the call was handled, and the stored member list is
            // left unchanged.
            if (interceptable.invokeCommon(37428, this, args) != null) {
                return;
            }
        }
        activity.mImMemberlist = data;
        // Both adapters are refreshed after the new list has been assigned.
        activity.mAdapter.notifyDataSetChanged();
        activity.mLikeAdapter.notifyDataSetChanged();
    }
}
