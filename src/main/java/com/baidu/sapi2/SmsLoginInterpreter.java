/*
 * Handles a page's SMS login command by registering the web view's SMS-login handler through
 * registerHandler. It returns null, so the page gets no direct answer. Unlike
 * MobileQuickLoginInterpreter, it reads no command parameters and schedules no timeout.
 */
package com.baidu.sapi2;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SmsLoginInterpreter extends SapiWebView.AbstractInterpreter {
    public static Interceptable $ic;
    public final SapiWebView webView;

    public SmsLoginInterpreter(SapiWebView sapiWebView) {
        sapiWebView.super();
        this.webView = sapiWebView;
    }

    @Override
    public String interpret(SapiWebView.Command command) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(31964, this, command)) != null) {
            return (String) invokeL.objValue;
        }
        SapiWebView.registerHandler(this.webView, SapiWebView.getSmsLoginHandler(this.webView));
        return null;
    }
}
