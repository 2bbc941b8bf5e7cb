/*
 * Turns a chat plugin result code into user feedback: a zero result stays silent, and any other
 * value shows a failure toast on the application context.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;

/**
 * Called when the chat invoke finished.
 */
public class ChatInvokeResultListener implements ImPluginInvoker.PluginInvokeCallback {
    public final GroupListActivity activity;

    public ChatInvokeResultListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int ret) {
        // Only 0 counts as success, so negative and positive codes alike show the toast.
        switch (ret) {
            case 0:
                // do nothing
                break;
            default:
                ToastBuilder.makeText(AppContextHolder.getAppContext(),
                        R.string.account_invoke_chat_fail).showToast();
                break;
        }
    }
}
