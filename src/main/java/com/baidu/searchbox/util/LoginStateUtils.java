package com.baidu.searchbox.util;

/**
 * Whether a user is signed in, as LoginStateHelper tells.
 */
public final class LoginStateUtils {
    private LoginStateUtils() {
    }

    public static boolean isLoggedIn() {
        return LoginStateHelper.isLoggedIn();
    }
}
