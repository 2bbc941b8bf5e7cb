/*
 * Forwards a page request to show an external page. The first command parameter becomes the
 * default title and the second the URL, packed into a LoadExternalWebViewResult for the web view's
 * callback. Without a callback the command is ignored. Null is returned either way.
 */
package com.baidu.sapi2;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class LoadExternalWebViewInterpreter extends SapiWebView.AbstractInterpreter {
    public static Interceptable $ic;
    public final SapiWebView webView;

    public LoadExternalWebViewInterpreter(SapiWebView sapiWebView) {
        sapiWebView.super();
        this.webView = sapiWebView;
    }

    @Override
    public String interpret(SapiWebView.Command command) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(31976, this, command)) != null) {
            return (String) invokeL.objValue;
        }
        if (SapiWebView.getLoadExternalWebViewCallback(this.webView) != null) {
            SapiWebView.LoadExternalWebViewResult loadExternalWebViewResult = new SapiWebView.LoadExternalWebViewResult();
            // When a callback is set, the command must carry at least two parameters, or List.get
            // throws IndexOutOfBoundsException.
            loadExternalWebViewResult.defaultTitle = command.getActionParams().get(0);
            loadExternalWebViewResult.externalUrl = command.getActionParams().get(1);
            SapiWebView.getLoadExternalWebViewCallback(this.webView).loadExternalWebview(loadExternalWebViewResult);
            return null;
        }
        return null;
    }
}
