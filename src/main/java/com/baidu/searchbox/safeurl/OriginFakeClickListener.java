/*
 * Dialog button handler for opening the originally requested URL from a fake-risk warning: it
 * passes the clicked view and stored url to the manager's action listener, then clears that
 * listener and reports an origin event.
 */
package com.baidu.searchbox.safeurl;

import android.view.View;

import com.baidu.android.ext.widget.dialog.ExtDialog;

public class OriginFakeClickListener implements ExtDialog.OnButtonClickListener {

    public final SafeUrlManager manager;
    public final String url;
    public final String from;

    public OriginFakeClickListener(SafeUrlManager manager, String url, String from) {
        this.manager = manager;
        this.url = url;
        this.from = from;
    }

    @Override
    public void onButtonClick(View v) {
        // Each button handler clears the listener after use, so the callback is guarded against
        // null.
        if (manager.actionListener != null) {
            manager.actionListener.onUrlAction(v, url);
        }
        manager.setActionListener(null);
        SafeUrlStats.reportShowEvent("origin", "fake", from);
    }
}
