/*
 * Account listener for the follow list. On any login status change, both login and logout, it
 * copies the current session uid into the list view and reloads the list data.
 */
package com.baidu.searchbox.follow.followaddrlist;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
public class LoginStatusListener implements BoxAccountManager.AccountStatusChangedListener {

    public final FollowListView followListView;

    public LoginStatusListener(FollowListView followListView) {
        this.followListView = followListView;
    }

    @Override
    public void onLoginStatusChanged(boolean isLoginNow, boolean isLogoutNow) {
        BoxAccountManager boxAccountManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        // Both flags are ignored; the uid is re-read from the session every time, so a logout
        // stores whatever the session now returns.
        FollowListView.setUid(followListView, boxAccountManager.getSession("BoxAccount_uid"));

        FollowListView.loadData(followListView);
    }
}
