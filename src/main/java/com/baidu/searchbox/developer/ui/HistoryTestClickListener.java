/*
 * Debug click action that shows a toast in the application context and then adds a fixed page
 * address to the web visit history through the VisitHistoryManager singleton.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.sync.business.history.VisitHistoryManager;

public class HistoryTestClickListener implements View.OnClickListener{
    public final DebugPanelView panel;

    public HistoryTestClickListener(DebugPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        ToastBuilder.makeText(AppContextHolder.getAppContext(),"").show();
        VisitHistoryManager.getInstance().addWebHistory("http://www.baidu.com","");
    }
}
