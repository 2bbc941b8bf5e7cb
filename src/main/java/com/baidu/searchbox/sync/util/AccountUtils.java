/*
 * Resolves the current account id, falling back to anony when nobody is logged in or the session
 * holds no uid.
 */
package com.baidu.searchbox.sync.util;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class AccountUtils {
    public static Interceptable $ic;

    public static String getUid(Context context) {
        final Interceptable interceptable = $ic;
        InterceptResult r;
        if (interceptable != null && (r = interceptable.invokeL(50399, null, context)) != null) {
            return (String) r.objValue;
        }

        // The context must be non-null, and the account manager factory receives its application
        // context.
        final BoxAccountManager accountManager = BoxAccountManagerFactory.getBoxAccountManager(context.getApplicationContext());
        String uid = "anony";
        if (accountManager.isLogin()) {
            uid = accountManager.getSession("BoxAccount_uid");
        }
        // Covers a logged-in session that returns a null or empty uid, so callers never get an
        // empty id.
        return TextUtils.isEmpty(uid) ? "anony" : uid;
    }

}
