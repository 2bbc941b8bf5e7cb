/*
 * Adds the just-bought book to the bookshelf as the first step of the chain built by
 * BuySuccessRunnable, then records the auto-buy checkbox state for its gid; args pass through
 * unchanged to the toast task that follows.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import com.baidu.searchbox.discovery.novel.NovelBookShelfManager;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.story.data.OnlineBookInfo;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

public class SaveBookToShelfTask extends Task {
    private final BuySuccessRunnable buySuccessTask;
    private final OnlineBookInfo bookInfo;

    public SaveBookToShelfTask(BuySuccessRunnable buySuccessTask, RunningStatus param, OnlineBookInfo bookInfo) {
        super(param);
        this.buySuccessTask = buySuccessTask;
        this.bookInfo = bookInfo;
    }

    @Override
    public TaskArgs onExecute(TaskArgs args) {
        // Only types 0 and 2 are written; a null bookInfo from a failed lookup, or any other type,
        // skips both the shelf write and the auto-buy save.
        if (bookInfo != null && ((bookInfo.getType() == 0) || (bookInfo.getType() == 2))) {
            NovelBookShelfManager.getInstance(PayPreviewManager.getContext(buySuccessTask.previewManager)).addBookToShelf(bookInfo, true);
            if (PayPreviewManager.getGid(buySuccessTask.previewManager) > 0) {
                // A missing checkbox leaves the stored auto-buy status unchanged.
                if (PayPreviewManager.getAutoBuyCheckBox(buySuccessTask.previewManager) != null) {
                    String autoBuyStatus;
                    if (PayPreviewManager.getAutoBuyCheckBox(buySuccessTask.previewManager).isChecked()) {
                        autoBuyStatus = "1";
                    } else {
                        autoBuyStatus = "0";
                    }
                    SearchBoxDownloadManager.getInstance(PayPreviewManager.getContext(buySuccessTask.previewManager)).saveOrUpdateAutoBuyStatus(
                            PayPreviewManager.getGid(buySuccessTask.previewManager), autoBuyStatus);
                }
            }
        }
        return args;
    }
}
