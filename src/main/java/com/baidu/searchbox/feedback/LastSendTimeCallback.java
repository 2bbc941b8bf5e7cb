/*
 * Runs after initPlugin succeeds and asks the plugin for its last send-message time, handing the
 * reply to LastSendTimeResultCallback.
 */
package com.baidu.searchbox.feedback;

import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.PluginInvoker;

public final class LastSendTimeCallback implements InvokeCallback {

    public final InvokeCallback callback;

    public LastSendTimeCallback(InvokeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int resultCode, String data) {
        // On a nonzero setup result, the wrapped callback is never told.
        if (resultCode == 0) {
            // this is passed so that the result callback can reach the wrapped callback.
            InvokeCallback invokeCallback = new LastSendTimeResultCallback(this);
            PluginInvoker.invokePlugin(FeedbackHelper.mContext, "com.baidu.ufosdk",
                    "getLastSendMessageTime",
                    "searchbox:",
                    null, null, invokeCallback, null, 0, null);
        }
    }
}
