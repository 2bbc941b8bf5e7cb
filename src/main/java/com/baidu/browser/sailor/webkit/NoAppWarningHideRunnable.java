package com.baidu.browser.sailor.webkit;

import android.app.AlertDialog;

/**
 * Closes the "no app for this link" warning when its time is up, if it is still showing.
 */
public class NoAppWarningHideRunnable implements Runnable {
    public final SailorWebViewClient.MarketUrlHandler handler;
    public final AlertDialog dialog;

    public NoAppWarningHideRunnable(SailorWebViewClient.MarketUrlHandler handler, AlertDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
