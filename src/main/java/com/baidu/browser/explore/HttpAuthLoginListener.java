/*
 * Handles the login button of the HTTP auth dialog by submitting the entered credentials through
 * triggerSubmit, which reaches the credentials callback if one is set.
 */
package com.baidu.browser.explore;

import android.content.DialogInterface;

public class HttpAuthLoginListener implements DialogInterface.OnClickListener {
    public final HttpAuthDialog owner;

    public HttpAuthLoginListener(HttpAuthDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HttpAuthDialog.triggerSubmit(owner);
    }
}
