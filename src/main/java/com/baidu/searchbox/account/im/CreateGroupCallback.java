/*
 * Receives the IM SDK's result for creating a group and either opens a chat for the new group or
 * reports failure through the friend-selection activity. On success it passes ImPluginInvoker a
 * CreateGroupChatCallback chained to this object, and that callback later reaches the activity
 * through this object to close the screen. On failure it shows the activity's toast and clears
 * isHandleData. The progress bar is hidden on both paths.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.common.logging.Log;
import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.android.imsdk.group.CreateResultInfo;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.titan.runtime.Interceptable;

public class CreateGroupCallback implements BIMValueCallBack {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final SelectFriendListActivity activity;
    /**
     * Start of the creation request in milliseconds, subtracted from the current time to log
     * elapsed time in debug builds.
     */
    public final long startTime;

    public CreateGroupCallback(final SelectFriendListActivity activity, final long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onResult(int responseCode, String errMsg, Object data) {
        // The SDK delivers an untyped object, so a value that is not a CreateResultInfo throws
        // ClassCastException here.
        handleCreateResult(responseCode, errMsg, (CreateResultInfo) data);
    }

    public void handleCreateResult(int responseCode, String errMsg, CreateResultInfo result) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = responseCode;
            args[1] = errMsg;
            args[2] = result;
            // A non-null hook result means the call was already handled, so the normal body is
            // skipped.
            if (interceptable.invokeCommon(37437, this, args) != null) {
                return;
            }
        }
        if (SelectFriendListActivity.DEBUG) {
            Log.d("SelectFriendListActivity", "createGroup_responseCode:" + responseCode);
            Log.d("SelectFriendListActivity", "createGroup_errMsg:" + errMsg);
            Log.d("SelectFriendListActivity", "create time:" + (System.currentTimeMillis() - startTime));
        }
        if (responseCode == 0) {
            // Code 0 is success; get(0) requires memberlist to hold at least one member, and its
            // bduid is passed as a string.
            ImPluginInvoker.startChat(result.groupid, "" + result.memberlist.get(0).getBduid(), 2, new CreateGroupChatCallback(this));
        } else {
            activity.toast();
            activity.isHandleData = false;
        }
        activity.showProgressBarOnMainThread(false);
    }
}
