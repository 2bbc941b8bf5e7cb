/*
 * Reloads the room whose id was last entered whenever the account manager reports a change of
 * user. A login status change without a user change does nothing.
 */
package com.baidu.searchbox.liveshow.presenter;

import com.baidu.android.app.account.BoxAccountManager;

//账户状态监听
public class LiveAccountChangeListener implements BoxAccountManager.AccountStatusChangedListener {

    public final LiveViewModel viewModel;

    public LiveAccountChangeListener(LiveViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onLoginStatusChanged(boolean isLogin, boolean userChged) {
        if (userChged) {
            LiveViewModel.loadRoom(viewModel, LiveViewModel.getRoomParam(viewModel).roomId, true);
        }
    }
}
