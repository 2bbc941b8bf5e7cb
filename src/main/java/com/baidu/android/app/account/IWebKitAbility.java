package com.baidu.android.app.account;

/**
 * Cookie and web kernel operations that the host app gives the account module.
 */
public interface IWebKitAbility {

    void init();

    String getCookieValue(String domain, String cookieValue);

    void setCookieManualWithBdussOperate(String domain, String bduss, boolean loginType, String operate);

    void cookieSync();

    String getCookieStr(String cookieKey, String passUrl, String cookieKey2, long timeDiff);
}
