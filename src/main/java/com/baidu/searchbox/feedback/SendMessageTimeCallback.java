/*
 * Stores the plugin's notice-flag reply and the time of this update in preferences that
 * LastSendTimeResultCallback reads on the next check.
 */
package com.baidu.searchbox.feedback;

import android.text.TextUtils;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public class SendMessageTimeCallback implements InvokeCallback {

    public final FeedbackInfoTask task;

    public SendMessageTimeCallback(FeedbackInfoTask task) {
        this.task = task;
    }

    @Override
    public void onResult(int resultCode, String data) {
        // The result code is not checked; only empty or null data skips storage.
        boolean getValues = TextUtils.isEmpty(data) ? false : true;
        if (getValues) {
            long sendMessageTime = -1;
            try {
                // Non-numeric data is stored as -1.
                sendMessageTime = Long.parseLong(data);
            } catch (NumberFormatException e) {
                if (FeedbackHelper.DEBUG) {
                    e.printStackTrace();
                }
            }
            FeedbackHelper.putLongPref(FeedbackHelper.mContext, "feedback_text_newmsg", sendMessageTime);
            // This timestamp starts the two-hour wait before LastSendTimeResultCallback allows
            // another run.
            FeedbackHelper.putLongPref(FeedbackHelper.mContext, "feedback_task_update", System.currentTimeMillis());
        }
    }
}
