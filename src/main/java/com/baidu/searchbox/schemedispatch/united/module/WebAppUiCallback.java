/*
 * Reports the outcome of the add-to-home-screen dialog to the page's callback. onAdded sends "1"
 * and onCancelled sends "0", each wrapped by WebAppsDispatcher.wrapResult and delivered through
 * the handler under the captured callback name.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.text.TextUtils;

import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.browser.webapps.ui.AddToHomeScreenDialog;
import com.baidu.titan.runtime.Interceptable;

/**
 * webapp创建结果callback
 */

public class WebAppUiCallback implements AddToHomeScreenDialog.DialogEventListener {
    public static Interceptable $ic;
    public final WebAppsDispatcher hostDispatcher;
    /**
     * This is the name of the page callback to invoke. It may be null or empty, for example when
     * the add request's params JSON had no cb field.
     */
    public final String callbackName;
    public final CallbackHandler handler;

    public WebAppUiCallback(WebAppsDispatcher host, String callback, CallbackHandler dispatchCallback) {
        this.hostDispatcher = host;
        this.callbackName = callback;
        this.handler = dispatchCallback;
    }

    @Override
    public void onAdded() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(42163, this) == null) {
            // Without a callback name nothing is sent. Otherwise, for example, onAdded delivers
            // {"result":"1"}.
            if (!TextUtils.isEmpty(callbackName)) {
                handler.handleSchemeDispatchCallback(callbackName, WebAppsDispatcher.wrapResult("1"));
            }
        }
    }

    @Override
    public void onCancelled() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(42164, this) == null) {
            // Cancelling delivers {"result":"0"} under the same name, and likewise only when a
            // name is present.
            if (!TextUtils.isEmpty(callbackName)) {
                handler.handleSchemeDispatchCallback(callbackName, WebAppsDispatcher.wrapResult("0"));
            }
        }
    }
}
