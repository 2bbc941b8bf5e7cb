/*
 * Declares the hooks that the host app supplies to the account module, reached through
 * BoxAccountRuntime.getLoginContext(). The account manager calls login() to open the login page,
 * and calls logUserAction() after a passport account becomes the signed-in one.
 */
package com.baidu.android.app.account;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.baidu.android.app.account.utils.LoginParams;

/**
 * Login hooks that the host app gives the account module.
 */
public interface ILoginContext {

    boolean isDefaultSMSLogin();

    /**
     * BoxSapiAccountManager passes an empty Intent here, along with the same listener it keeps for
     * onLoginFinished.
     */
    void login(Context context, LoginParams params, BoxAccountManager.OnLoginResultListener listener, Intent intent);

    void logUserAction(Context context, UserxHelper.UserAccountActionItem item);

    Handler getMainHandler();

    String getSocialEncryption(String str, String srcStr);

    String getSocialDecrypt(String encryptStr, String srcStr);

    void checkBdussOnly(Context context, String bduss, OnBdussCheckListener listener, boolean needDelay);

    void userAccountX(Context context, String bduss, UserxHelper.UserAccountActionItem actionItem, OnUserxListener listener);

    boolean getHasUserxAction(Context context);

    void saveHasUserxAction(Context context, boolean hasAction);

    long getRestartTime();
}
