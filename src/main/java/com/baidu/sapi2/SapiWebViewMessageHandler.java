/*
 * Routes messages sent to the web view's handler. A message whose what is 1 calls the web view's
 * onHandlerMessage, and every other value is ignored. No Looper is passed to the constructor, so
 * the handler uses the looper of the thread that creates it.
 */
package com.baidu.sapi2;

import android.os.Handler;
import android.os.Message;

import com.baidu.titan.runtime.Interceptable;

public class SapiWebViewMessageHandler extends Handler {
    public static Interceptable $ic;
    public final SapiWebView webView;

    public SapiWebViewMessageHandler(SapiWebView sapiWebView) {
        this.webView = sapiWebView;
    }

    @Override
    public void handleMessage(Message message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(31986, this, message) == null) {
            switch (message.what) {
                case 1:
                    SapiWebView.onHandlerMessage(this.webView);
                    return;
                default:
                    return;
            }
        }
    }
}
