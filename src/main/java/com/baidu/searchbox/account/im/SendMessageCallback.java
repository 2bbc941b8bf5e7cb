/*
 * Records the result of sending a forwarded message. A non-zero response code sets the activity's
 * hasToast flag and stores the "forward failed" string id in retToast, while a zero code leaves
 * both fields unchanged. No toast is shown here.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.common.logging.Log;
import com.baidu.android.imsdk.chatmessage.ISendMessageListener;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class SendMessageCallback implements ISendMessageListener {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final SelectFriendListActivity activity;

    public SendMessageCallback(SelectFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendMessageResult(int responseCode, ChatMsg msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(37407, this, responseCode, msg) != null) {
            return;
        }
        if (SelectFriendListActivity.DEBUG) {
            Log.i("SelectFriendListActivity", "onSendMessageResult:" + msg);
        }
        // Only a failure writes these fields, so a later success does not overwrite an earlier
        // failure.
        if (responseCode != 0) {
            activity.hasToast = true;
            activity.retToast = R.string.forward_fail;
        }
    }
}
