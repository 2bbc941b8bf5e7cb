/*
 * Receives the result of invoking the IM plugin. Any nonzero result code shows the chat-failure
 * string as a toast through EnterStarRoomJsInterface.showToast. Zero does nothing beyond the debug
 * log of the code.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;

public final class InvokeImpluginCallback implements ImPluginInvoker.PluginInvokeCallback {
    public InvokeImpluginCallback() {
    }

    @Override
    public void onResult(int resultCode) {
        if (EnterStarRoomJsInterface.DEBUG) {
            Log.d("EnterGroupJsInterface", "invokeImplugin onResult:" + resultCode);
        }
        if (resultCode != 0) {
            EnterStarRoomJsInterface.showToast(AppContextHolder.getAppContext().getResources().getString(R.string.account_invoke_chat_fail));
        }
    }
}
