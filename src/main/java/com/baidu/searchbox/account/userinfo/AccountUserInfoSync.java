/*
 * Keeps one shared instance, created lazily with double-checked locking, that pairs an account
 * manager with a login listener bound to it. loadUserInfo registers that listener, then, only when
 * a user is logged in, asks AccountUserInfoManager to fetch user info with a callback carrying the
 * session uid. release unregisters the listener and clears the shared instance, so the next
 * getInstance builds a new one.
 */
package com.baidu.searchbox.account.userinfo;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;

public class AccountUserInfoSync {

    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Volatile so a thread taking the unlocked fast path in getInstance never sees a partly
     * constructed object.
     */
    public static volatile AccountUserInfoSync instance = null;

    public BoxAccountManager mAccountManager = null;
    public BoxAccountManager.AccountStatusChangedListener accountStatusListener = null;

    public static AccountUserInfoSync getInstance() {
        // Reads the volatile field once into a local, so the fast path costs a single volatile
        // read.
        AccountUserInfoSync local = instance;
        if(local == null) {
            synchronized (AccountUserInfoSync.class) {
                // Re-read under the lock because another thread may have created the instance
                // between the first check and acquiring the lock.
                local = instance;
                if(local == null) {
                    local = new AccountUserInfoSync();
                    instance = local;
                }
            }
        }
        return local;
    }

    public AccountUserInfoSync() {
        mAccountManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        accountStatusListener = new AccountUserInfoLoginListener(this);
    }

    public void registerLoginListener() {
        mAccountManager.addLoginStatusChangedListener(accountStatusListener);
    }

    public void loadUserInfo() {
        registerLoginListener();

        if (mAccountManager.isLogin()) {
            String uid = mAccountManager.getSession("BoxAccount_uid");
            AccountUserInfoManager.fetchUserInfo(286331153, new UserInfoSyncCallback(this, uid), false);
        }
    }

    public static void release() {
        synchronized (AccountUserInfoSync.class) {
            if(instance != null) {
                if(instance.mAccountManager != null && instance.accountStatusListener != null) {
                    instance.mAccountManager.removeLoginStatusChangedListener(instance.accountStatusListener);
                }
                // Holders of the old instance keep a usable object, but its listener is no longer
                // registered.
                instance = null;
            }
        }
    }
}
