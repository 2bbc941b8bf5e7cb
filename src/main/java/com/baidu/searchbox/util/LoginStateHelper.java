package com.baidu.searchbox.util;

import android.text.TextUtils;

import com.baidu.searchbox.common.runtime.AppRuntime;

/**
 * Whether a user is signed in: a signed-in user has an account uid.
 */
public final class LoginStateHelper {
    private LoginStateHelper() {
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(Utility.getAccountUid(AppRuntime.getAppContext()));
    }
}
