/*
 * Runs a login from the web view's cookies. It stops the page load and reads the bduss and ptoken
 * cookies. If a bduss exists, it asks the account service for user info, and a
 * CookieLoginUserInfoCallback finishes the login. Without a bduss it still calls the page's
 * success callback, if set, but posts event 11007 with the FAILURE phase.
 */
package com.baidu.sapi2;

import android.text.TextUtils;

import com.baidu.sapi2.passhost.event.EventCenter;
import com.baidu.sapi2.passhost.pluginsdk.service.IEventCenterService;
import com.baidu.sapi2.utils.SapiUtils;
import com.baidu.titan.runtime.Interceptable;

public class CookieLoginRunnable implements Runnable {
    public static Interceptable $ic;
    public final SapiWebView$2 parent;

    public CookieLoginRunnable(SapiWebView$2 sapiWebView$2) {
        this.parent = sapiWebView$2;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(32001, this) == null) {
            this.parent.webView.stopLoading();
            String cookieBduss = SapiUtils.getCookieBduss();
            String cookiePtoken = SapiUtils.getCookiePtoken();
            if (!TextUtils.isEmpty(cookieBduss)) {
                SapiAccountManager.getInstance().getAccountService().getUserInfo(new CookieLoginUserInfoCallback(this, cookieBduss, cookiePtoken), cookieBduss);
            } else if (SapiWebView.getSuccessCallback(this.parent.webView) != null) {
                SapiWebView.getSuccessCallback(this.parent.webView).onSuccess();
                EventCenter.post(11007, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
            }
        }
    }
}
