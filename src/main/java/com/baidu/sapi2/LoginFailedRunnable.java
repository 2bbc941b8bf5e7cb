/*
 * Reports a failed login. If the web view has an authorization listener, it calls onFailed with
 * code -100 and a fixed message, then posts event 11005 with the FAILURE phase. With no listener
 * nothing happens, not even the event.
 */
package com.baidu.sapi2;

import com.baidu.sapi2.passhost.event.EventCenter;
import com.baidu.sapi2.passhost.pluginsdk.service.IEventCenterService;
import com.baidu.titan.runtime.Interceptable;

public class LoginFailedRunnable implements Runnable {
    public static Interceptable $ic;
    public final SapiWebView$2 parent;

    public LoginFailedRunnable(SapiWebView$2 sapiWebView$2) {
        this.parent = sapiWebView$2;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(32003, this) == null) {
            if (SapiWebView.getAuthorizationListener(this.parent.webView) != null) {
                SapiWebView.getAuthorizationListener(this.parent.webView).onFailed(-100, "登录失败");
                EventCenter.post(11005, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
            }
        }
    }
}
