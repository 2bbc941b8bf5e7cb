package com.baidu.searchbox.account.im;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.searchbox.util.Utility;

/**
 * Result of invoking the chat plugin. A nonzero code shows the failure toast and reports onFail when a callback is set.
 * Zero reports onSuccess, but only when a callback is set.
 */
public class EnterGroupInvokeChatCallback implements ImPluginInvoker.PluginInvokeCallback {
    public final EnterGroupJsInterface owner;

    public EnterGroupInvokeChatCallback(EnterGroupJsInterface owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code) {
        if (code != 0) {
            Utility.showToast(AppContextHolder.getAppContext(), AppContextHolder.getAppContext().getResources().getString(R.string.account_invoke_chat_fail));
            if (owner.mInvokeCallback != null) {
                owner.mInvokeCallback.onFailure();
            }
        } else if (owner.mInvokeCallback != null) {
            owner.mInvokeCallback.onSuccess();
        }
    }
}
