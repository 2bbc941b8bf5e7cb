/*
 * Reports the outcome of an IM plugin invocation. Any result code other than 0 shows a
 * chat-failure toast through the application context, and code 0 shows nothing.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;

public class ChatInvokeResultCallback implements ImPluginInvoker.PluginInvokeCallback {
    public final GroupMemberListActivity activity;

    public ChatInvokeResultCallback(GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode) {
        // Only 0 counts as success here; every other code, negative ones included, gets the toast.
        if (resultCode != 0) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.account_invoke_chat_fail)
                    .show();
        }
    }
}
