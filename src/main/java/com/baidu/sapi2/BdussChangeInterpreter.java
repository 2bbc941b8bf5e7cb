/*
 * Handles a page command saying the bduss changed. It forwards the event to the web view's
 * bduss-change callback when one is set, and otherwise lets the web view handle the change itself.
 * Both paths return null, so the page gets no string reply.
 */
package com.baidu.sapi2;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BdussChangeInterpreter extends SapiWebView.AbstractInterpreter {
    public static Interceptable $ic;
    public final SapiWebView webView;

    public BdussChangeInterpreter(SapiWebView sapiWebView) {
        sapiWebView.super();
        this.webView = sapiWebView;
    }

    @Override
    public String interpret(SapiWebView.Command command) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(31982, this, command)) != null) {
            return (String) invokeL.objValue;
        }
        if (SapiWebView.getBdussChangeCallback(this.webView) != null) {
            SapiWebView.getBdussChangeCallback(this.webView).onBdussChange();
            return null;
        }
        SapiWebView.handleBdussChange(this.webView);
        return null;
    }
}
