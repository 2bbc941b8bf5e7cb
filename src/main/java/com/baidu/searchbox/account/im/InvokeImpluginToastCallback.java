/*
 * Logs the plugin result when debugging and shows a failure toast for any nonzero code. A zero
 * code gives no visible feedback, and nothing is passed back to script.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;

public final class InvokeImpluginToastCallback implements ImPluginInvoker.PluginInvokeCallback {
    @Override
    public void onResult(int code) {
        if (IMJsInterface.DEBUG)
            Log.d("IMJsInterface", "invokeImplugin onResult:" + code);

        if (code != 0) {
            IMJsInterface.showToast(AppContextHolder.getAppContext().getResources().getString(R.string.account_invoke_chat_fail));
        }
    }
}
