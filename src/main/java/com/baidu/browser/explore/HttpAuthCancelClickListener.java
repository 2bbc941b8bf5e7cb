/*
 * Negative-button handler for HttpAuthDialog. It calls the dialog's cancel callback when one has
 * been set, and otherwise does nothing.
 */
package com.baidu.browser.explore;

import android.content.DialogInterface;

public class HttpAuthCancelClickListener implements DialogInterface.OnClickListener {
    public final HttpAuthDialog owner;

    public HttpAuthCancelClickListener(HttpAuthDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (HttpAuthDialog.getCancelCallback(owner) != null) {
            HttpAuthDialog.getCancelCallback(owner).onCancel();
        }
    }
}
