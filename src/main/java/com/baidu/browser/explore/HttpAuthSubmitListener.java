/*
 * Takes the user name and password entered in the HTTP authentication dialog and finishes the
 * request. It first stores the credentials on the web view through the controller, then answers
 * the pending handler with them, and finally clears the controller's dialog reference.
 */
package com.baidu.browser.explore;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.HttpAuthHandler;

public class HttpAuthSubmitListener implements HttpAuthDialog.HttpAuthCredentialsCallback {
    public static Interceptable $ic = null;

    public final WebDialogController controller;
    public final BdSailorWebView view;
    public final HttpAuthHandler handler;

    public HttpAuthSubmitListener(WebDialogController controller, BdSailorWebView view, HttpAuthHandler handler) {
        this.controller = controller;
        this.view = view;
        this.handler = handler;
    }

    @Override
    public void onCredentials(String host, String realm, String userName, String password) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = host;
            args[1] = realm;
            args[2] = userName;
            args[3] = password;
            // If the static hook is installed and returns non-null, it replaces the whole body, so
            // nothing is stored and the handler is not answered here.
            if (interceptable.invokeCommon(7949, this, args) != null) {
                return;
            }
        }

        controller.setHttpAuthCredentials(view, host, realm, userName, password);
        handler.proceed(userName, password);
        WebDialogController.setHttpAuthDialog(controller, null);
    }
}
