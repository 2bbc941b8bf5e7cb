/*
 * Dialog button handler for continuing past a general-risk warning: it detaches the manager's
 * action listener without notifying it, then reports a continue event tagged with its source.
 */
package com.baidu.searchbox.safeurl;

import android.view.View;

import com.baidu.android.ext.widget.dialog.ExtDialog;

public class ContinueGeneralClickListener implements ExtDialog.OnButtonClickListener {

    public final SafeUrlManager manager;
    public final String from;

    public ContinueGeneralClickListener(SafeUrlManager manager, String from) {
        this.manager = manager;
        this.from = from;
    }

    @Override
    public void onButtonClick(View v) {
        manager.setActionListener(null);
        SafeUrlStats.reportShowEvent("continue", "general", from);
    }
}
