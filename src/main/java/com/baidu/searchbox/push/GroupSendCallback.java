package com.baidu.searchbox.push;

import android.util.Log;

import com.baidu.searchbox.plugins.helper.ImPluginInvoker.PluginInvokeCallback;
import com.baidu.titan.runtime.Interceptable;

/**
 * Reports a chat-start result for the item and listener captured at click time. Status 0 notifies
 * 1, and any other status notifies 0.
 */
public class GroupSendCallback implements PluginInvokeCallback {
    public static Interceptable $ic;
    public final GroupMessageExecutor executor;
    public final MyMessageItem message;
    public final MyMessageItemHandler.MyMessageItemListener listener;

    public GroupSendCallback(GroupMessageExecutor executor2, MyMessageItem item, MyMessageItemHandler.MyMessageItemListener listener2) {
        this.executor = executor2;
        this.message = item;
        this.listener = listener2;
    }

    @Override
    public void onResult(int statusCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(37550, this, statusCode) == null) {
            if (GroupMessageExecutor.DEBUG) {
                Log.d("GroupMessageExecutor", "execute statusCode: " + statusCode);
            }
            if (statusCode == 0) {
                this.executor.notifyClicked(1, this.message, this.listener);
            } else {
                this.executor.notifyClicked(0, this.message, this.listener);
            }
        }
    }
}
