/*
 * Reports a failed attempt to open a chat through the IM plugin by showing a toast built from the
 * application context. A zero result code counts as success and does nothing.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.titan.runtime.Interceptable;

public class SelectFriendChatInvokeResultListener implements ImPluginInvoker.PluginInvokeCallback {
    // Hotfix hook set by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final SelectFriendListActivity activity;

    public SelectFriendChatInvokeResultListener(SelectFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(37409, this, resultCode) != null) {
            return;
        }
        // Any nonzero code, negative or positive, is treated as a failure.
        if (resultCode != 0) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.account_invoke_chat_fail).show();
        }
    }
}
