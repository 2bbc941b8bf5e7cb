/*
 * Handles the confirm button of the clear-all dialog. It shows the controller's loading dialog,
 * clears all visit history through the manager and dismisses the dialog. When an edit callback is
 * set it calls onEditModeEnter then onEditFinished, and it always reports a statistics event.
 */
package com.baidu.searchbox.bookmark.history;

import android.content.DialogInterface;

import com.baidu.searchbox.bookmark.BookmarkStatistics;
import com.baidu.searchbox.sync.business.history.VisitHistoryManager;

/**
 * 确认删除全部记录的按钮监听
 */
public class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {

    public final HistoryFragment controller;

    public ClearHistoryConfirmListener(HistoryFragment controller) {
        this.controller = controller;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.loadingDialog.show();
        VisitHistoryManager.getInstance().clearHistory();
        controller.loadingDialog.dismiss();
        if (controller.editCallback != null) {
            controller.editCallback.onEditModeEnter();
            controller.editCallback.onEditFinished();
        }
        BookmarkStatistics.reportFromEvent("HistabClk", "clean_history");
    }
}
