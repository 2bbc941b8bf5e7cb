/*
 * Relays the chat-plugin result to the owner under the stored callbackId. A nonzero code shows the
 * chat-failure toast and reports INVOKE_FAIL, and zero reports INVOKE_SUCESS.
 */
package com.baidu.searchbox.account.im;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;

public class StarRoomInvokeCallback implements ImPluginInvoker.PluginInvokeCallback {
    public final String callbackId;
    public final EnterStarRoomJsInterface owner;

    public StarRoomInvokeCallback(EnterStarRoomJsInterface owner,String callbackId){
        this.owner = owner;
        this.callbackId = callbackId;
    }

    @Override
    public void onResult(int resultCode) {
        // Only 0 counts as success; every other code, negative ones included, takes the failure
        // path.
        if(resultCode !=0){
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.account_invoke_chat_fail).show();
            owner.onInvokeImpluginCallback(callbackId,EnterStarRoomJsInterface.INVOKE_FAIL);
        }else {
            owner.onInvokeImpluginCallback(callbackId,EnterStarRoomJsInterface.INVOKE_SUCESS);
        }
    }
}
