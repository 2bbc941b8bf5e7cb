/*
 * Wraps the app-wide account manager for the live-show code: login starts a login tagged with a
 * fixed source and returns the manager it used, and isLogin reports whether an account is signed
 * in. Each method first asks the static $ic hook, and if its invoke call returns a non-null
 * result, that result is returned in place of the normal body.
 */
package com.baidu.searchbox.liveshow.utils;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class AccountUtils {
    public static Interceptable $ic;

    public static BoxAccountManager login(BoxAccountManager.OnLoginResultListener onLoginResultListener) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(28763, null, onLoginResultListener)) != null) {
            return (BoxAccountManager) invokeL.objValue;
        }
        BoxAccountManager boxAccountManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        // The login source is a LOGIN action tagged "native" and "account_user_info". The listener
        // receives the outcome, and the manager is returned to the caller.
        boxAccountManager.login(AppContextHolder.getAppContext(), new LoginParams.Builder().setLoginSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN, "native", "account_user_info")).build(), onLoginResultListener);
        return boxAccountManager;
    }

    public static boolean isLogin() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(28764, null)) != null) {
            return invokeV.booleanValue;
        }
        BoxAccountManager boxAccountManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        // A null manager counts as logged out instead of throwing.
        return boxAccountManager != null && boxAccountManager.isLogin();
    }
}
