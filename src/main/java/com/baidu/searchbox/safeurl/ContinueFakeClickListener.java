/*
 * Dialog button handler for continuing past a fake-risk warning: it detaches the manager's action
 * listener without calling it, then reports a continue event tagged with its source.
 */
package com.baidu.searchbox.safeurl;

import android.view.View;

import com.baidu.android.ext.widget.dialog.ExtDialog;

public class ContinueFakeClickListener implements ExtDialog.OnButtonClickListener {

    public final SafeUrlManager manager;
    public final String from;

    public ContinueFakeClickListener(SafeUrlManager manager, String from) {
        this.manager = manager;
        this.from = from;
    }

    @Override
    public void onButtonClick(View v) {
        manager.setActionListener(null);
        SafeUrlStats.reportShowEvent("continue", "fake", from);
    }
}
