/*
 * Holds the product-line, signing, app and SDK key constants that PassSapiHelper.initSapiComponent
 * passes into the SAPI configuration.
 */
package com.baidu.android.app.account;

public class PassportDevelop {
    public static final String PASS_APPID = "YOUR_PASS_APPID";
    public static final String PASS_TPL = "YOUR_PASS_TPL";
    public static final String PASS_APID = "YOUR_PASS_APID";
    public static final String SIGNKEY = "YOUR_SIGN_KEY";
    public static final String WX_APPID = "YOUR_WX_APPID";

    public static final String PASS_SOFIRE_APP_KEY = "YOUR_SOFIRE_APP_KEY";
    public static final String PASS_SOFIRE_SEC_KEY = "YOUR_SOFIRE_SEC_KEY";
    public static final int PASS_SOFIRE_ID = 0;
}
