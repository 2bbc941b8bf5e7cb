package com.baidu.android.app.account;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;

/**
 * Keeps the app's account in step with the passport SDK's account (shared with other apps): when
 * the SDK holds an account that the app does not, the app signs in with it.
 */
public final class BoxSapiAccountSync {

    private static volatile BoxSapiAccountSync sInstance;

    private final Context mContext;

    private BoxSapiAccountSync(Context context) {
        mContext = context.getApplicationContext();
    }

    public static BoxSapiAccountSync getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BoxSapiAccountSync.class) {
                if (sInstance == null) {
                    sInstance = new BoxSapiAccountSync(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Signs the app in with the SDK's account when the two differ.
     */
    public void syncCheck() {
        SapiAccount sapiAccount = SapiAccountManager.getInstance().getSession();
        if (sapiAccount == null || TextUtils.isEmpty(sapiAccount.bduss)) {
            return;
        }
        BoxAccountManager manager = BoxAccountManagerFactory.getBoxAccountManager(mContext);
        if (!TextUtils.equals(sapiAccount.bduss, manager.getSession(BoxAccount.ACCOUNT_BDUSS))) {
            boxLoginSync(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN, "native", "sync"));
        }
    }

    /**
     * Signs the app in with the SDK's account, if it has one; src tells where the sign-in came from.
     */
    public void boxLoginSync(UserxHelper.UserAccountActionItem src) {
        SapiAccount sapiAccount = SapiAccountManager.getInstance().getSession();
        if (sapiAccount == null || TextUtils.isEmpty(sapiAccount.bduss)) {
            return;
        }
        BoxAccountManager manager = BoxAccountManagerFactory.getBoxAccountManager(mContext);
        if (manager instanceof BoxSapiAccountManager) {
            ((BoxSapiAccountManager) manager).loginWithSapiAccount(sapiAccount, src);
        }
    }
}
