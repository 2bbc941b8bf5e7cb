/*
 * Reacts to account status changes by comparing the current login with the uid the sync manager
 * last remembered, and picks one of three sync directions: anonymous to login, one login to
 * another, or login to anonymous. It reads the login state from the account manager rather than
 * from the callback's arguments. It then stores the new uid, or null, so the next event compares
 * against it.
 */
package com.baidu.android.app.account.sync;

import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.titan.runtime.Interceptable;

public class AccountSyncLoginListener implements BoxAccountManager.AccountStatusChangedListener {
    public static Interceptable $ic;
    public final /* synthetic */ BoxSyncManager this$0;

    public AccountSyncLoginListener(BoxSyncManager this$0) {
        this.this$0 = this$0;
    }

    @Override // com.baidu.android.app.account.BoxAccountManager.AccountStatusChangedListener
    public void onLoginStatusChanged(boolean isLogin, boolean isChanged) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[3];
            objArr[0] = Boolean.valueOf(isLogin);
            objArr[1] = Boolean.valueOf(isChanged);
            // A non-null result from the interceptor replaces the whole method body.
            if (interceptable.invokeCommon(21250, this, objArr) != null) {
                return;
            }
        }
        if (BoxSyncManager.getAccountManager(this.this$0).isLogin()) {
            String newUid = BoxSyncManager.getAccountManager(this.this$0).getSession("BoxAccount_uid");
            // A null last uid stands for the anonymous state; an unchanged uid triggers no sync
            // but is still stored.
            if (BoxSyncManager.getLastUid(this.this$0) == null) {
                BoxSyncManager.runSyncAnonyToLogin(this.this$0);
            } else if (!TextUtils.equals(newUid, BoxSyncManager.getLastUid(this.this$0))) {
                BoxSyncManager.runSyncLoginToLogin(this.this$0, newUid, BoxSyncManager.getLastUid(this.this$0));
            }
            BoxSyncManager.setLastUid(this.this$0, newUid);
            return;
        }
        if (BoxSyncManager.getLastUid(this.this$0) != null) {
            BoxSyncManager.runSyncLoginToAnony(this.this$0, BoxSyncManager.getLastUid(this.this$0));
            BoxSyncManager.setLastUid(this.this$0, null);
        }
    }
}
