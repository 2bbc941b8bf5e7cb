package com.baidu.browser.sailor.webkit;

import android.content.DialogInterface;

/**
 * The OK button of the "no app for this link" warning: closes the warning.
 */
public class NoAppWarningOkClickListener implements DialogInterface.OnClickListener {
    public final SailorWebViewClient.MarketUrlHandler handler;

    public NoAppWarningOkClickListener(SailorWebViewClient.MarketUrlHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
