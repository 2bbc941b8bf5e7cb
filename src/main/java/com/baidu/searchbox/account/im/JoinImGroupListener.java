/*
 * Reacts to an IM login callback by posting a JoinImGroupTask to the UI thread. It does so only
 * when both the owner's login manager and the IM SDK report logged in. The responseCode value is
 * not read.
 */
package com.baidu.searchbox.account.im;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.util.Utility;

public class JoinImGroupListener implements ImSdkManager.ImLoginCallback {
    public final EnterStarRoomJsInterface owner;

    public JoinImGroupListener(EnterStarRoomJsInterface owner){
        this.owner = owner;
    }

    @Override
    public void onImLogin(int responseCode) {
        if (owner.mLoginManager.isLogin() && ImSdkManager.getInstance(AppContextHolder.getAppContext()).isLoggedIn()) {
            Utility.runOnUiThread(new JoinImGroupTask(this));
        }
    }
}
