/*
 * Handles the IM SDK's join-group reply for EnterGroupJsInterface, treating the result object as
 * the group id.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.common.logging.Log;
import com.baidu.android.imsdk.group.BIMValueCallBack;

public class JoinGroupCallback implements BIMValueCallBack {
    public final EnterGroupJsInterface owner;

    public JoinGroupCallback(EnterGroupJsInterface owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int responseCode, String errmsg, Object result) {
        // The cast throws ClassCastException if the result is not a String. A null result passes
        // through as null.
        String groupId = (String) result;
        handleJoinResult(responseCode, errmsg, groupId);
    }

    public void handleJoinResult(int responseCode, String errmsg, String result) {
        if (EnterGroupJsInterface.DEBUG) {
            Log.d("EnterGroupJsInterface", "joinGroupresponseCode:" + responseCode);
            Log.d("EnterGroupJsInterface", "joinGrouperrmsg:" + errmsg);
            Log.d("EnterGroupJsInterface", "joinGroupresult:" + result);
        }
        // Codes 0 and 52004 both open the chat window, using the group id as both the id and the
        // display name. Any other code shows an error toast and reports failure through the
        // owner's mInvokeCallback.
        if (responseCode == 0) {
            owner.launchChatWindow(result, result);
        } else if (responseCode == 52004) {
            owner.launchChatWindow(result, result);
        } else {
            owner.toastError(null);
            owner.mInvokeCallback.onFailure();
        }
    }
}
