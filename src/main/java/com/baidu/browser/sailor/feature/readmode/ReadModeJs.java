/*
 * JavaScript injector whose methods each run one page function, such as readModeExit_BD or
 * autoLoadPage_BD, by loading a javascript: URL into the given web view, skipped when the $ic hook
 * returns non-null. getScript supplies no script of its own unless the hook provides one.
 */
package com.baidu.browser.sailor.feature.readmode;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.webkit.BdWebJsEngine;
import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ReadModeJs extends BdWebJsEngine.JsInjector {
    public static Interceptable $ic;

    /**
     * Loading a javascript: URL runs the call in the page already shown rather than navigating;
     * the named function must already be defined there.
     */
    public void runReadModeReloadJS(BdWebView webView) {
        Interceptable interceptable = $ic;
        // The body runs only when no hook is set or the hook returns null.
        if (interceptable == null || interceptable.invokeL(12560, this, webView) == null) {
            webView.loadUrl("javascript:readModeReload_BD()");
        }
    }

    public void runReadModeExitJS(BdWebView webView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12561, this, webView) == null) {
            BdLog.d("ReadMode", "runReadModeExitJS");
            webView.loadUrl("javascript:readModeExit_BD()");
        }
    }

    public void runReadModeScrollToBottomDetectedJS(BdWebView webView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12562, this, webView) == null) {
            BdLog.d("ReadMode", "runReadModeScrollToBottomDetectedJS ");
            webView.loadUrl("javascript:scrollToBottomDetected_BD()");
        }
    }

    /**
     * This one calls canRemovePages_BD(), not a function with append in its name.
     */
    public void runReadModeAppendPagesJS(BdWebView webView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12563, this, webView) == null) {
            BdLog.d("ReadMode", "runReadModeAppendPagesJS ");
            webView.loadUrl("javascript:canRemovePages_BD()");
        }
    }

    public void runReadModeAutoLoadPageJS(BdWebView webView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12564, this, webView) == null) {
            BdLog.d("ReadMode", "runReadModeAutoLoadPageJS ");
            webView.loadUrl("javascript:autoLoadPage_BD()");
        }
    }

    public void runReadModeScrollToTopDetectedJS(BdWebView webView) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12565, this, webView) == null) {
            BdLog.d("ReadMode", "runReadModeScrollToTopDetectedJS ");
            webView.loadUrl("javascript:scrollToTopDetected_BD()");
        }
    }

    /**
     * Returns null unless the hook supplies a script, so by default this injector adds nothing
     * through getScript.
     */
    @Override
    public String getScript() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12559, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return null;
    }
}
