/*
 * Keeps one shared, lazily created instance that holds the box account manager and a login-status
 * listener built around itself. registerAndSync adds that listener to the account manager, loads
 * the stored item info without forcing a refresh, and then requests fresh data.
 */
package com.baidu.searchbox.personalcenter;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;

public class PersonalCenterAccountManager {

    public BoxAccountManager.AccountStatusChangedListener accountStatusListener = null;
    public BoxAccountManager mAccountManager = BoxAccountManagerFactory
            .getBoxAccountManager(AppContextHolder.getAppContext());
    public static volatile PersonalCenterAccountManager sInstance;

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public PersonalCenterAccountManager() {
        accountStatusListener = new PersonalCenterLoginStatusListener(this);
    }

    /**
     * Double-checked locking: the volatile field plus the second null check inside the class lock
     * let only one thread construct the instance.
     */
    public static PersonalCenterAccountManager getInstance() {
        if (sInstance == null) {
            synchronized (PersonalCenterAccountManager.class) {
                if (sInstance == null) {
                    sInstance = new PersonalCenterAccountManager();
                }
            }
        }
        return sInstance;
    }

    public void registerLoginListener() {
        mAccountManager.addLoginStatusChangedListener(accountStatusListener);
    }

    /**
     * The listener is registered before the load and request, so a login change after this call
     * reaches it.
     */
    public void registerAndSync() {
        registerLoginListener();
        PersonalItemInfoManager.getInstance().loadData(AppContextHolder.getAppContext(), false);
        PersonalItemInfoManager.getInstance().requestData(false);
    }

}
