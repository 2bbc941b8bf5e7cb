/*
 * Runs the HTTP auth dialog's cancel callback when the dialog is cancelled, as with the back key,
 * matching the cancel button. Nothing happens when no callback is set.
 */
package com.baidu.browser.explore;

import android.content.DialogInterface;

public class HttpAuthDismissListener implements DialogInterface.OnCancelListener {
    public final HttpAuthDialog owner;

    public HttpAuthDismissListener(HttpAuthDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (HttpAuthDialog.getCancelCallback(owner) != null) {
            HttpAuthDialog.getCancelCallback(owner).onCancel();
        }
    }
}
