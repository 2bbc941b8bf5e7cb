/*
 * Starts a mobile quick login from a page command. It registers the web view's quick-login handler
 * and stores the command's first two parameters on it. It then schedules the web view's timeout
 * runnable on that handler. Returns null.
 */
package com.baidu.sapi2;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class MobileQuickLoginInterpreter extends SapiWebView.AbstractInterpreter {
    public static Interceptable $ic;
    public final SapiWebView webView;

    public MobileQuickLoginInterpreter(SapiWebView sapiWebView) {
        sapiWebView.super();
        this.webView = sapiWebView;
    }

    @Override
    public String interpret(SapiWebView.Command command) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(31962, this, command)) != null) {
            return (String) invokeL.objValue;
        }
        SapiWebView.registerHandler(this.webView, SapiWebView.getMobileQuickLoginHandler(this.webView));
        SapiWebView.getMobileQuickLoginHandler(this.webView).firstParam = command.getActionParams().get(0);
        SapiWebView.getMobileQuickLoginHandler(this.webView).secondParam = command.getActionParams().get(1);
        // The delay is 15000 ms, so the timeout runnable runs on this handler 15 seconds later
        // unless it is removed from the handler first.
        SapiWebView.getMobileQuickLoginHandler(this.webView).postDelayed(SapiWebView.getTimeoutRunnable(this.webView), 15000L);
        return null;
    }
}
