/*
 * Reports a share outcome to the page. Success calls the success callback name with the text true,
 * and failure calls the error callback name with the text false.
 */
package com.baidu.browser.lightapp.open;

import com.baidu.browser.sailor.lightapp.BdLightappKernelJsCallback;

public class ShareResultNotifier implements WebappAblityContainer.ShareResultListener {

    public final WebappAblityContainer container;
    public final BdLightappKernelJsCallback callback;
    public final String successCallback;
    public final String errorCallback;

    public ShareResultNotifier(WebappAblityContainer container, BdLightappKernelJsCallback callback,
            String successCallback, String errorCallback) {
        this.container = container;
        this.callback = callback;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onShareSucc() {
        callback.notifyCallback(successCallback, String.valueOf(true));
    }

    @Override
    public void onShareFail() {
        // Failure still sends a payload to the error callback: the text false.
        callback.notifyCallback(errorCallback, String.valueOf(false));
    }
}
