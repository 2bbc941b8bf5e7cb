/*
 * Reacts to an IM login callback by posting an EnterStarRoomInvokeChatTask to the UI thread. It
 * does so only when both the owner's login manager and the IM SDK report logged in. The
 * loginResult value is not read.
 */
package com.baidu.searchbox.account.im;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.util.Utility;

public class StarRoomLoginStateListener implements ImSdkManager.ImLoginCallback {
    public final EnterStarRoomJsInterface owner;

    public StarRoomLoginStateListener(EnterStarRoomJsInterface owner) {
        this.owner = owner;
    }

    @Override
    public void onImLogin(int loginResult) {
        if (owner.mLoginManager.isLogin() && ImSdkManager.getInstance(AppContextHolder.getAppContext()).isLoggedIn()) {
            Utility.runOnUiThread(new EnterStarRoomInvokeChatTask(this));
        }
    }
}
