/*
 * Adapts the account module's web-kit interface to the browser SDK. It initialises the browser,
 * reads and writes session cookies, and flushes cookie changes through CookieSyncManager.
 */
package com.baidu.android.app.account.impl;

import com.baidu.android.app.account.IWebKitAbility;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.CookieUtils;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.util.Utility;
import com.baidu.webkit.sdk.CookieManager;
import com.baidu.webkit.sdk.CookieSyncManager;

public class WebKitAbilityImpl implements IWebKitAbility {

    public WebKitAbilityImpl() {
    }

    @Override
    public void init() {
        // Initialises with the application context, not a caller's context.
        BrowserInitializer.getInstance(AppContextHolder.getAppContext()).init();
    }

    @Override
    public String getCookieValue(String domain, String cookieValue) {
        // Reads from the SDK's shared CookieManager instance.
        return Utility.getCookieValue(CookieManager.getInstance(), domain, cookieValue);
    }

    @Override
    public void setCookieManualWithBdussOperate(String domain, String bduss, boolean loginType, String operate) {
        // operate must not be null, because a switch on a null String throws NullPointerException.
        // Only the three known operate strings are passed on, and any other value reaches
        // CookieUtils as null.
        String opt = null;
        switch (operate) {
            case "Box_Session":
                opt = "Box_Session";
                break;
            case "Clear_Set_Session":
                opt = "Clear_Set_Session";
                break;
            case "Set_Session":
                opt = "Set_Session";
                break;
        }
        CookieUtils.setCookieManualWithBdussOperate(domain, bduss, loginType, opt);
    }

    @Override
    public void cookieSync() {
        // Forces in-memory cookie changes to be written to persistent cookie storage.
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public String getCookieStr(String cookieKey, String passUrl, String cookieKey2, long timeDiff) {
        return Utility.getCookieStr(cookieKey, passUrl, cookieKey2, timeDiff);
    }
}
