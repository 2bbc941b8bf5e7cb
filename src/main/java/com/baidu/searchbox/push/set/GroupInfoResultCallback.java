/*
 * Receives the HTTP group-info result and posts an UpdateGroupViewRunnable carrying the error
 * code, message and result to the UI thread, so all view updates for it run there.
 */
package com.baidu.searchbox.push.set;

import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;
import com.baidu.searchbox.sociality.data.GroupInfoResult;
import com.baidu.searchbox.util.Utility;

public class GroupInfoResultCallback implements
        SocialityHttpMethodUtils.CallbackListener<GroupInfoResult> {
    public final StarGroupSettingActivityState owner;

    public GroupInfoResultCallback(StarGroupSettingActivityState activityState) {
        owner = activityState;
    }

    @Override
    public void onResult(int errCode, GroupInfoResult result, String errMsg) {
        Utility.runOnUiThread(new UpdateGroupViewRunnable(this, errCode, errMsg, result));
    }
}
