/*
 * Performs an account login or logout sync once the web cookie store is empty, polling it briefly
 * first. It then refreshes URL handling and the search history state, and finally runs a sync
 * check.
 */
package com.baidu.searchbox;

import android.content.Context;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxSapiAccountSync;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.CookieManager;

public final class AccountSyncRunnable implements Runnable {
    public static Interceptable $ic;
    /**
     * When true, the box login sync runs; when false, the account is logged out through
     * accountManager.
     */
    public final boolean login;
    public final Context context;
    public final BoxAccountManager accountManager;

    public AccountSyncRunnable(boolean login, Context context, BoxAccountManager accountManager) {
        this.login = login;
        this.context = context;
        this.accountManager = accountManager;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(9595, this) != null) {
            return;
        }
        // There are at most 10 polls, 50 ms apart, so about 500 ms in all. If cookies are still
        // present after the tenth poll, the loop ends without login, logout or refresh, and only
        // syncCheck below runs.
        int count = 10;
        while (count > 0) {
            // Wait a little while cookies are still present, then sync the account once
            if (CookieManager.getInstance().hasCookies()) {
                count--;
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; catching it clears the thread's interrupt
                    // status, and the loop keeps polling.
                    e.printStackTrace();
                }
                continue;
            }
            if (this.login) {
                BoxSapiAccountSync.getInstance(this.context).boxLoginSync(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN, "native", "manage_space"));
            } else {
                this.accountManager.logout(null);
            }
            UrlProcessor.getInstance(this.context).onAccountChanged();
            SearchManager.refreshHistoryState(true);
            break;
        }
        // Runs on every path out of the loop, whether or not the account action and the refresh
        // happened.
        BoxSapiAccountSync.getInstance(this.context).syncCheck();
    }
}
