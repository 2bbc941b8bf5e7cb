/*
 * Handles the dialog's cancel button. It closes the dialog, then updates the page's close time in
 * VisitInfoTable and tells the caller's listener onCancelled, but only when shortcut info exists.
 * CancelResultCallback later reports the statistic.
 */
package com.baidu.searchbox.browser.webapps.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.browser.webapps.data.VisitInfoTable;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final BdSailorWebView webView;

    public final Activity activity;
    public final String source;
    public final AddToHomeScreenDialog.DialogEventListener listener;

    public CancelClickListener(BdSailorWebView webView, Activity activity
            , String source
            , AddToHomeScreenDialog.DialogEventListener listener) {
        this.webView = webView;
        this.activity = activity;
        this.source = source;
        this.listener = listener;
    }

    // This is the cancel button in the dialog.
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Cancelling first triggers the dismiss listener, which sets the shared info to null. So
        // the check below sees null, and the close-time update and listener call are skipped.
        dialogInterface.cancel();

        if (AddToHomeScreenDialog.getShortcutInfo() != null) {
            String appID = webView.getUrl();
            String startUrl = AddToHomeScreenDialog.getShortcutInfo().startUrl;
            VisitInfoTable.updateCloseTime(activity
                    , appID
                    , startUrl
                    , null
                    , new CancelResultCallback(this, appID, startUrl));

            if (listener != null) {
                listener.onCancelled();
            }
        }
    }
}
