/*
 * Release callback that, once the manager finishes releasing, reads the current login state and
 * asks the manager to create its conversations for that state.
 */
package com.baidu.searchbox.liveshow.im;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;

public class LoginCheckTask implements LiveIMManager.ReleaseCallback {

    public final LiveIMManager manager;

    public LoginCheckTask(LiveIMManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReleaseFinished() {

        BoxAccountManager boxAccountManager = BoxAccountManagerFactory
                .getBoxAccountManager(AppContextHolder.getAppContext());
        // A missing account manager counts as logged out, so conversations are still created, with
        // false.
        final boolean isLogin = boxAccountManager != null ? boxAccountManager.isLogin() : false;
        this.manager.createConversations(isLogin);
    }

}
