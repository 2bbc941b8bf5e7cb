/*
 * Turns the plugin's last send-message time into a "1" or "0" verdict for the wrapped callback.
 */
package com.baidu.searchbox.feedback;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public class LastSendTimeResultCallback implements InvokeCallback {

    public final LastSendTimeCallback parent;

    public LastSendTimeResultCallback(LastSendTimeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int resultCode, String data) {
        if (resultCode == 0) {
            long lastTime = -1;
            try {
                // Unparseable or null data leaves -1, which is older than any three-day window and
                // so yields "0".
                lastTime = Long.valueOf(data);
            } catch (NumberFormatException e) {
                if (FeedbackHelper.DEBUG) {
                    e.printStackTrace();
                }
            }

            // 读取最后一次请求成功的时间(间隔时间需要超过两个小时)
            final long lastUpdate = FeedbackHelper.getLongPref(FeedbackHelper.mContext, "feedback_task_update");
            final long currentTime = System.currentTimeMillis();
            // 3 days is 259,200,000 ms and 2 hours is 7,200,000 ms; "1" is sent only when the last
            // message falls within 3 days and the stored update is over 2 hours old. A stored
            // update of 0, meaning never written, always passes the second test.
            if (currentTime - lastTime < 3 * 24 * 3600 * 1000L) {
                if (currentTime - lastUpdate > 2 * 3600 * 1000L) {
                    // 返回1以触发获取反馈更新标识
                    if (parent.callback != null) {
                        parent.callback.onResult(0, "1");
                    }
                } else {
                    // 距离上次更新不超过2小时, 返回0
                    if (parent.callback != null) {
                        parent.callback.onResult(0, "0");
                    }
                }
            } else {
                // 超过3天没有发送消息, 返回0
                if (parent.callback != null) {
                    parent.callback.onResult(0, "0");
                }
            }
        } else {
            // Plugin errors are passed through unchanged.
            if (parent.callback != null) {
                parent.callback.onResult(resultCode, data);
            }
        }
    }
}
