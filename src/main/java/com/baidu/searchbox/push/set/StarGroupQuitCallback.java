/*
 * Handles the reply to a request to leave a group: success clears the group's stored messages,
 * failure shows a server-error toast, and the loading indicator is hidden in both cases.
 */
package com.baidu.searchbox.push.set;

import android.util.Log;

import com.baidu.android.imsdk.group.BIMValueCallBack;

public class StarGroupQuitCallback implements BIMValueCallBack {
    public final StarGroupSettingActivityState owner;

    public StarGroupQuitCallback(StarGroupSettingActivityState activityState) {
        this.owner = activityState;
    }

    @Override
    public void onResult(int responseCode, String errMsg, Object value) {
        // The untyped SDK callback value is cast to String, so the quit reply must carry a String
        // or null.
        onQuitGroupResult(responseCode, errMsg, (String) value);
    }

    public void onQuitGroupResult(int responseCode, String errMsg, String value) {
        if (StarGroupSettingActivityState.DEBUG) {
            Log.d(StarGroupSettingActivityState.TAG, "quitGroup_responseCode:" + responseCode);
            Log.d(StarGroupSettingActivityState.TAG, "quitGroup_errMsg:" + errMsg);
        }
        if (responseCode == 0) {
            if (StarGroupSettingActivityState.DEBUG) {
                com.baidu.android.common.logging.Log.d(StarGroupSettingActivityState.TAG, "quitGroup success _errMsg:" + errMsg);
            }
            owner.clearGroupMessages();
        } else {
            owner.toastServerError();
        }
        // Placed after both branches so the loading indicator is dismissed whether the quit
        // succeeded or failed.
        owner.showLoading(false);
    }
}
