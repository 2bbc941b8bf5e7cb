package com.baidu.android.app.account;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;

/**
 * What the host app hands the account module at start: its login hooks and its web kernel.
 */
public final class BoxAccountRuntime {

    private static ILoginContext sLoginContext;

    private static IWebKitAbility sWebKitAbility;

    private BoxAccountRuntime() {
    }

    public static Context getAppContext() {
        return AppContextHolder.getAppContext();
    }

    public static ILoginContext getLoginContext() {
        return sLoginContext;
    }

    public static void setLoginContext(ILoginContext loginContext) {
        sLoginContext = loginContext;
    }

    public static IWebKitAbility getWebKitAbility() {
        return sWebKitAbility;
    }

    public static void setWebKitAbility(IWebKitAbility webKitAbility) {
        sWebKitAbility = webKitAbility;
    }
}
