/*
 * Finishes a successful login by stopping the web view's page load. When a success callback is
 * set, it calls that callback and posts event 11007 with the SUCCESS phase. The page load is
 * stopped whether or not a callback exists.
 */
package com.baidu.sapi2;

import com.baidu.sapi2.passhost.event.EventCenter;
import com.baidu.sapi2.passhost.pluginsdk.service.IEventCenterService;
import com.baidu.titan.runtime.Interceptable;

public class LoginSuccessRunnable implements Runnable {
    public static Interceptable $ic;
    public final SapiWebView$2 parent;

    public LoginSuccessRunnable(SapiWebView$2 sapiWebView$2) {
        this.parent = sapiWebView$2;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(31990, this) == null) {
            this.parent.webView.stopLoading();
            if (SapiWebView.getSuccessCallback(this.parent.webView) != null) {
                SapiWebView.getSuccessCallback(this.parent.webView).onSuccess();
                EventCenter.post(11007, new Object[]{IEventCenterService.EventResult.PHASE.SUCCESS});
            }
        }
    }
}
