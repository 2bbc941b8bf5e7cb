/*
 * Handles the group-info lookup made when entering a group. Code 0 with a non-empty list opens the
 * owner's chat window, titled with the first entry's display name. Any other outcome asks the
 * owner for an error toast.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.common.logging.Log;

import java.util.List;

public class EnterGroupInfoCallback implements GroupInfoManager.GroupWrapCallback {
    public final EnterGroupJsInterface owner;
    public final String groupId;

    public EnterGroupInfoCallback(EnterGroupJsInterface owner, String groupId) {
        this.owner = owner;
        this.groupId = groupId;
    }

    @Override
    public void onResult(int code, List<GroupWrapInfo> list) {
        if (EnterGroupJsInterface.DEBUG) {
            Log.d("TAG", "getGroupInfo code:" + code);
            Log.d("TAG", "getGroupInfo groupList:" + list);
        }
        if (code == 0) {
            String displayName = null;
            if (list != null && list.size() > 0) {
                displayName = list.get(0).getDisplayName();
                owner.launchChatWindow(groupId, displayName);
            } else {
                // displayName is still null here, so an empty or null list on code 0 ends the same
                // way as a nonzero code.
                owner.toastError(displayName);
            }
        } else {
            owner.toastError(null);
        }
    }
}
