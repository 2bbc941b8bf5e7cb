/*
 * Adapts a database-finished notification into an account sync callback: when the database work
 * reports it is done, onFinished tells the held listener that the sync succeeded.
 */
package com.baidu.searchbox.database;

import com.baidu.android.app.account.sync.AccountSyncManager;

public class AccountLoginSyncCallback implements DBControl.DBFinishListener {
    public final AccountLoginSyncControl syncControl;

    public final AccountSyncManager.AccountSyncCallback listener;

    public AccountLoginSyncCallback(AccountLoginSyncControl control,
            AccountSyncManager.AccountSyncCallback listener) {
        this.syncControl = control;
        this.listener = listener;
    }

    @Override
    public void onFinished() {
        // A null listener is allowed, and completion is then silent.
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
