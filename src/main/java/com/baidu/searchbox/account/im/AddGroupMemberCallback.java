/*
 * Receives the outcome of an add-group-member request and decides whether the friend-selection
 * activity closes. A zero response code finishes the activity, and any other code shows the
 * activity's failure toast and leaves it open. In both cases the progress bar is then hidden.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.common.logging.Log;
import com.baidu.android.imsdk.group.BIMValueCallBack;
import com.baidu.android.imsdk.group.GroupMember;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;

public class AddGroupMemberCallback implements BIMValueCallBack<ArrayList<GroupMember>> {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    /**
     * This activity is finished or told to toast, and its progress bar is cleared, once the result
     * arrives.
     */
    public final SelectFriendListActivity activity;

    public AddGroupMemberCallback(SelectFriendListActivity activity) {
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
            // The arguments are boxed into the array in parameter order. A non-null interceptor
            // result skips the whole handler, including hiding the progress bar.
            if (interceptable.invokeCommon(37431, this, args) != null) {
                return;
            }
        }
        if (SelectFriendListActivity.DEBUG) {
            Log.d("SelectFriendListActivity", "addGroupMember_responseCode:" + responseCode);
            Log.d("SelectFriendListActivity", "addGroupMember_errMsg:" + errMsg);
        }
        if (responseCode == 0) {
            if (SelectFriendListActivity.DEBUG) {
                Log.d("SelectFriendListActivity", "addGroupMember success _errMsg:" + errMsg);
            }
            activity.finish();
        } else {
            activity.toast();
        }
        // This runs on both branches, so the progress bar is cleared whether the add succeeded or
        // failed.
        activity.showProgressBarOnMainThread(false);
    }
}
