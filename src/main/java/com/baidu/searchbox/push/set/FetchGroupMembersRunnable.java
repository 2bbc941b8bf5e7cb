/*
 * Runnable that requests the members of the page's current group through the page's IM SDK
 * manager, with GroupMembersCallback refreshing the page when the reply arrives.
 */
package com.baidu.searchbox.push.set;

import com.baidu.searchbox.imsdk.ImSdkManager;

public class FetchGroupMembersRunnable implements Runnable {
    public final StarGroupSettingActivityState owner;

    public FetchGroupMembersRunnable(StarGroupSettingActivityState activityState) {
        owner = activityState;
    }

    @Override
    public void run() {
        ImSdkManager imSdkManager2 = owner.mImSdkManager;
        // The group id is turned into text by string concatenation, since the SDK call takes it as
        // a String.
        String groupId = owner.mGroupId + "";
        GroupMembersCallback groupsCallback = new GroupMembersCallback(this);
        imSdkManager2.getGroupMember(groupId, null, groupsCallback);
    }
}
