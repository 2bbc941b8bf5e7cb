/*
 * Shows a toast when the IM plugin call for an account card reports failure; a result code of 0
 * counts as success and does nothing.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;

public class ChatInvokeListener implements ImPluginInvoker.PluginInvokeCallback {
    public final AccountCardPresenter presenter;

    public ChatInvokeListener(AccountCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.baidu.searchbox.plugins.helper.ImPluginInvoker.PluginInvokeCallback
    public void onResult(int resultCode) {
        // Any non-zero code, negative or positive, is treated as a failure.
        if (resultCode != 0) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.account_invoke_chat_fail).showToast();
        }
    }
}
