/*
 * String codes for login methods, login entry pages and avatar or user-info sources, kept as
 * constants in a class that cannot be instantiated.
 */
package com.baidu.android.app.account;

public final class BoxAccountContants {

    /**
     * The private constructor stops instances; only the static fields are used.
     */
    private BoxAccountContants() {
    }

    /**
     * Account and phone logins use the number strings "0" and "1", while the other login methods
     * use words.
     */
    public static final String ACCOUNT_LOGIN = "0";

    public static final String PHONE_LOGIN = "1";

    public static final String SINA_LOGIN = "weibo";

    public static final String QQ_LOGIN = "qq";

    public static final String WEIXIN_LOGIN = "weixin";

    public static final String SMS_LOGIN = "sms";

    public static final String VOICE_LOGIN = "voice";

    public static final String QUICK_SHARE_LOGIN = "share";

    public static final String GUEST_LOGIN = "guest";

    public static final String LOGIN_SRC_MAIN = "main";//首页

    public static final String LOGIN_SRC_WO = "wo";//我才界面

    public static final String USER_INOF_IMAGE_DEFAULT = "moren";//默认头像

    public static final String USER_INFO_IMAGE_SELF = "ziding";//自定义头像

    public static final String USER_INFO_IMAGE_NEIZHI = "neizhi";//内置头像

    public static final String USER_INFO_LOGIN = "denglu";//登陆或注册后进入信息界面

    public static final String USER_INFO_REGISTER = "zhuce";

    public static final String USER_INFO_THIRD = "sanfang";
}
