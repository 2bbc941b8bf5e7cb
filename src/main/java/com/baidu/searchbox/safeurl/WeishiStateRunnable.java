/*
 * Runnable that shows the popup view for a weishi state. When showDialog is false it always shows
 * it; when showDialog is true it shows it only if the manager's shouldShowSafePopup accepts the
 * state.
 */
package com.baidu.searchbox.safeurl;

import android.view.View;

public class WeishiStateRunnable implements Runnable {

    public final SafeUrlManager manager;
    public final boolean showDialog;
    public final View view;
    public final int wsState;

    public WeishiStateRunnable(SafeUrlManager manager, boolean showDialog, View view, int wsState) {
        this.manager = manager;
        this.showDialog = showDialog;
        this.view = view;
        this.wsState = wsState;
    }

    @Override
    public void run() {
        // Both branches pass the same arguments, and only the shouldShowSafePopup gate differs.
        if (!showDialog) {
            manager.showPopupView(view, wsState, showDialog);
        } else if (manager.shouldShowSafePopup(wsState)) {
            manager.showPopupView(view, wsState, showDialog);
        }
    }
}
