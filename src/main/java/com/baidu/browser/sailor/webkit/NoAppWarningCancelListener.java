package com.baidu.browser.sailor.webkit;

import android.content.DialogInterface;

/**
 * The "no app for this link" warning was cancelled (back key or a touch outside): it is closed.
 */
public class NoAppWarningCancelListener implements DialogInterface.OnCancelListener {
    public final SailorWebViewClient.MarketUrlHandler handler;

    public NoAppWarningCancelListener(SailorWebViewClient.MarketUrlHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
