package com.baidu.searchbox.card.cardmanager;

import com.baidu.searchbox.sync.core.SyncType;

/**
 * The "favorite" sync after a login from the bottom bar: the bar shows the account it synced to
 * (state 4), or, when the sync fails, its login-and-sync button again (state 2).
 */
public class SyncCallback extends com.baidu.searchbox.sync.core.SyncCallback {
    public final LoginResultListener resultListener;

    public SyncCallback(LoginResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void handleSuccess(SyncType type, String action, boolean canSync) {
        this.resultListener.loginClickListener.container.setDisplayState(4);
    }

    @Override
    public void handleFailure(SyncType type, String action, Exception e) {
        this.resultListener.loginClickListener.container.setDisplayState(2);
    }

    @Override
    public void handleError(SyncType type, String action, int errorNo, String message) {
        this.resultListener.loginClickListener.container.setDisplayState(2);
    }
}
