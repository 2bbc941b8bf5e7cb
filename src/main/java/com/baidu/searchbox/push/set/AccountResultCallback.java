/*
 * Handles the result of a member lookup for the star-group settings state: on success it merges
 * the returned members into the owner and refreshes the grid, otherwise it posts a bad-network
 * toast to the UI thread.
 */
package com.baidu.searchbox.push.set;

import com.baidu.searchbox.account.im.ImBaseMember;
import com.baidu.searchbox.account.im.ResultCallback;
import com.baidu.searchbox.util.Utility;

import java.util.List;

public class AccountResultCallback implements ResultCallback {
    public final StarGroupSettingActivityState owner;

    public AccountResultCallback(StarGroupSettingActivityState activityState) {
        owner = activityState;
    }

    @Override
    public void onResult(int resultCode, List<ImBaseMember> imBaseMemberList) {
        // Only code 0 counts as success; any other code takes the toast path.
        if (resultCode == 0) {
            owner.mergeMemberList(imBaseMemberList);
            owner.setDataForGridView();
        } else
            Utility.runOnUiThread(new NetErrorToastRunnable(this));
    }
}
