/*
 * Keeps the handler, view holder, ad model and status that were current when the warning opened,
 * and on a click hands the holder and model to the handler's startDownload, then reports an action
 * code built from that status and the next one, in the download button area.
 */
package com.baidu.searchbox.feed.template;

import android.content.DialogInterface;

import com.baidu.searchbox.feed.model.AdDownloadExtra;
import com.baidu.searchbox.feed.model.FeedBaseModel;

/**
 * "Continue" in the not-on-Wi-Fi warning: starts the download and reports the move from the
 * status the user clicked on.
 */
class ContinueDownloadClickListener implements DialogInterface.OnClickListener {
    private final FeedAdOperateDownloadViewHolder.ButtonActionHandler handler;
    private final FeedAdOperateDownloadViewHolder holder;
    private final FeedBaseModel model;
    /**
     * Fixed when the dialog is built and not read again at click time, so the reported move always
     * starts from this value.
     */
    private final AdDownloadExtra.STATUS curStatus;

    ContinueDownloadClickListener(FeedAdOperateDownloadViewHolder.ButtonActionHandler handler,
            FeedAdOperateDownloadViewHolder holder, FeedBaseModel model, AdDownloadExtra.STATUS curStatus) {
        this.handler = handler;
        this.holder = holder;
        this.model = model;
        this.curStatus = curStatus;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.startDownload(holder, model);
        FeedAdTemplateHolder.reportAdAction(FeedAdOperateDownloadViewHolder.getStatsActionCode(curStatus,
                FeedAdOperateDownloadViewHolder.getNextStatus(curStatus)),
                FeedAdOperateDownloadViewHolder.DaArea.DOWNLOAD_BUTTON.area, model);
    }
}
