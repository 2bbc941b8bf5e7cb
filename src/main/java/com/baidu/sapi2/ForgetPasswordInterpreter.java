/*
 * Answers a page's forgot-password command with "1" when the web view's authorization listener
 * exists and its onForgetPwd returns true. It answers "0" otherwise, including when no listener is
 * set.
 */
package com.baidu.sapi2;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ForgetPasswordInterpreter extends SapiWebView.AbstractInterpreter {
    public static Interceptable $ic;
    public final SapiWebView webView;

    public ForgetPasswordInterpreter(SapiWebView sapiWebView) {
        sapiWebView.super();
        this.webView = sapiWebView;
    }

    @Override
    public String interpret(SapiWebView.Command command) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(31960, this, command)) != null) {
            return (String) invokeL.objValue;
        }
        // The listener is fetched twice, so it must not be cleared between the null check and the
        // onForgetPwd call.
        return SapiWebView.getAuthorizationListener(this.webView) != null ? SapiWebView.getAuthorizationListener(this.webView).onForgetPwd() ? "1" : "0" : "0";
    }
}
