package com.baidu.searchbox.util;

import android.app.Activity;

/**
 * Runs a step that needs a signed-in user: the callback learns whether one is signed in.
 */
public final class LoginHelper {
    private LoginHelper() {
    }

    public static void loginAndRun(Activity activity, CloudSaveHelper.PermissionCallback callback) {
        if (callback != null) {
            callback.onPermissionResult(LoginStateHelper.isLoggedIn());
        }
    }
}
