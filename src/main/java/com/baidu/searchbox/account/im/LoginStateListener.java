/*
 * When the IM SDK reports a login, runs InvokeChatTask on the UI thread. It does so only if the
 * account is still logged in and the SDK confirms its session. The login code argument is ignored.
 */
package com.baidu.searchbox.account.im;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.util.Utility;

public class LoginStateListener implements ImSdkManager.ImLoginCallback {

    public final IMJsInterface imJsInterface;
    
    public LoginStateListener(IMJsInterface imJsInterface) {
        this.imJsInterface = imJsInterface;
    }
    @Override
    public void onImLogin(int i) {
        // The account may have logged out while IM login was pending; the callback is then
        // dropped.
        if (!imJsInterface.mLoginManager.isLogin()) {
            return;
        }
        ImSdkManager manager2 = ImSdkManager.getInstance(AppContextHolder.getAppContext());
        if (manager2.isLoggedIn()) {
            Utility.runOnUiThread(new InvokeChatTask(this));
        }
    }
}
