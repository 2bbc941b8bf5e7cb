/*
 * Handles cancellation of an HTTP authentication dialog by cancelling the pending auth request and
 * clearing the owner's stored dialog.
 */
package com.baidu.browser.explore;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.HttpAuthHandler;

public class HttpAuthCancelListener implements HttpAuthDialog.HttpAuthCancelCallback {
    public static Interceptable $ic;
    public final HttpAuthHandler mAuthHandler;
    public final WebDialogController mOwner;

    public HttpAuthCancelListener(WebDialogController owner, HttpAuthHandler authHandler) {
        this.mOwner = owner;
        this.mAuthHandler = authHandler;
    }

    @Override
    public void onCancel() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7843, this) == null) {
            this.mAuthHandler.cancel();
            // Cleared after the handler is cancelled, so the owner no longer holds a dialog whose
            // request is already settled.
            WebDialogController.setHttpAuthDialog(this.mOwner, null);
        }
    }
}
