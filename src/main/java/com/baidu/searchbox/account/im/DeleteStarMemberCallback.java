/*
 * Handles the IM SDK's reply to a star-group member deletion. Response code zero posts a runnable
 * that toasts success and closes the activity, and any other code calls the server-error toast on
 * the calling thread.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.common.logging.Log;
import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;

public class DeleteStarMemberCallback implements BIMValueCallBack<ArrayList<String>> {
    public final GroupMemberListActivity activity;

    public DeleteStarMemberCallback(GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int responseCode, String errMsg, ArrayList<String> data) {
        if (GroupMemberListActivity.DEBUG) {
            Log.d("GroupMemberListActivity", "deleteStarGroupMember_responseCode:" + responseCode);
            Log.d("GroupMemberListActivity", "deleteStarGroupMember_errMsg:" + errMsg);
        }
        if (responseCode == 0) {
            if (GroupMemberListActivity.DEBUG) {
                Log.d("GroupMemberListActivity", "deleteStarGroupMember success _errMsg:" + errMsg);
            }
            // View work goes through Utility.runOnUiThread rather than running here.
            Utility.runOnUiThread(new DeleteStarMemberSuccessRunnable(this));
        } else {
            activity.toastServerError();
        }
        // Posted on success and failure alike, so the right button disabled before the request
        // always comes back.
        Utility.runOnUiThread(new EnableRightButtonAfterStarDeleteRunnable(this));
    }
}
