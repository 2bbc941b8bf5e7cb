package com.baidu.android.app.account.sync;

/**
 * Names the callback of account sync work as the database side calls it; BoxSyncManager's
 * callbacks are of this type.
 */
public final class AccountSyncManager {

    private AccountSyncManager() {
    }

    public interface AccountSyncCallback {
        void onSuccess();
    }
}
