/*
 * Handles the confirm button of the single-delete dialog. It deletes the history entry keyed by
 * the controller's selectedKey through the visit history manager, between showing and dismissing
 * the loading dialog. It then calls only onEditFinished, without the onEditModeEnter call of the
 * clear-all path, and reports a statistics event.
 */
package com.baidu.searchbox.bookmark.history;

import android.content.DialogInterface;

import com.baidu.searchbox.bookmark.BookmarkStatistics;
import com.baidu.searchbox.sync.business.history.VisitHistoryManager;

/**
 * 确认删除单项记录的按钮监听
 */
public class SingleDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final HistoryFragment controller;

    public SingleDeleteConfirmListener(HistoryFragment controller) {
        this.controller = controller;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.loadingDialog.show();
        VisitHistoryManager.getInstance().deleteHistory(controller.selectedKey);
        controller.loadingDialog.dismiss();
        if (controller.editCallback != null) {
            controller.editCallback.onEditFinished();
        }
        BookmarkStatistics.reportFromEvent("HistabClk", "delete");
    }
}
