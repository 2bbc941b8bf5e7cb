/*
 * Reports the outcome of an IM plugin chat launch back to page script under the given callback
 * name. Code 0 reports INVOKE_SUCESS. Any other code shows a failure toast first and then reports
 * INVOKE_FAIL.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;

public class InvokeChatCallback implements ImPluginInvoker.PluginInvokeCallback {
    
    public final IMJsInterface imJsInterface;
    public final String callbackName;
    
    public InvokeChatCallback(IMJsInterface imJsInterface, String callbackName) {
        this.imJsInterface = imJsInterface;
        this.callbackName = callbackName;
    }

    @Override
    public void onResult(int code) {
        // Every nonzero code counts as failure; none is singled out.
        if (code != 0) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.account_invoke_chat_fail).show();
            imJsInterface.onInvokeImpluginCallback(callbackName, IMJsInterface.INVOKE_FAIL);
        } else {
            imJsInterface.onInvokeImpluginCallback(callbackName, IMJsInterface.INVOKE_SUCESS);
        }
    }
}
