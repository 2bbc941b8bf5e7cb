/*
 * Carries a tapped UserMessageItem and its listener through the asynchronous chat start, then
 * reports the outcome through the executor's notifyClicked.
 */
package com.baidu.searchbox.push;

import android.util.Log;

import com.baidu.searchbox.plugins.helper.ImPluginInvoker;

public class UserMessageResultCallback implements ImPluginInvoker.PluginInvokeCallback {
    public final MyMessageItemHandler.MyMessageItemListener callback;
    public final UserMessageExecutor executor;
    public final MyMessageItem item;

    public UserMessageResultCallback(UserMessageExecutor executor, MyMessageItem item, MyMessageItemHandler.MyMessageItemListener callback) {
        this.executor = executor;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onResult(final int statusCode) {
        if (UserMessageExecutor.DEBUG) {
            Log.d("UserMessageExecutor", "execute statusCode: " + statusCode);
        }
        // Plugin status 0 is success and becomes click status 1; any other code becomes 0.
        if (statusCode == 0) {
            this.executor.notifyClicked(1, this.item, this.callback);
        } else {
            this.executor.notifyClicked(0, this.item, this.callback);
        }
    }
}
