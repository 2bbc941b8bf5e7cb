/*
 * Dialog button handler that stops loading from a fake-risk warning: it tells the manager's action
 * listener the popup closed, passing the clicked view, then clears the listener and reports a stop
 * event.
 */
package com.baidu.searchbox.safeurl;

import android.view.View;

import com.baidu.android.ext.widget.dialog.ExtDialog;

public class StopFakeClickListener implements ExtDialog.OnButtonClickListener {

    public final SafeUrlManager manager;
    public final String from;

    public StopFakeClickListener(SafeUrlManager manager, String from) {
        this.manager = manager;
        this.from = from;
    }

    @Override
    public void onButtonClick(View v) {
        if (manager.actionListener != null) {
            manager.actionListener.onPopupClose(v);
        }
        manager.setActionListener(null);
        SafeUrlStats.reportShowEvent("stop", "fake", from);
    }
}
