package com.baidu.searchbox.account.im;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.imsdk.ImSdkManager2;
import com.baidu.searchbox.util.Utility;

public class StarRoomLoginStateListener implements ImSdkManager2.ImLoginCallback {
    public final EnterStarRoomJsInterface owner;

    public StarRoomLoginStateListener(EnterStarRoomJsInterface owner) {
        this.owner = owner;
    }

    @Override
    public void onImLogin(int loginResult) {
        // loginResult is ignored. The chat opens only when both the account and the IM SDK are
        // logged in, and it opens on the UI thread.
        if (owner.mLoginManager.isLogin() && ImSdkManager2.getInstance(AppContextHolder.getAppContext()).isLoggedIn()) {
            Utility.runOnUiThread(new EnterStarRoomInvokeChatTask(this));
        }
    }
}
