/*
 * Marks the bound feed model dirty or clean when the presenter reports a download change. It acts
 * only if the download is the exact object the model holds.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.template.appdownload.BaseAdAppDownloadPresenter;

public class AdDownloadProgressListener implements BaseAdAppDownloadPresenter.ChangeListener {

    public final AdAppDownloadTemplate owner;

    public AdDownloadProgressListener(AdAppDownloadTemplate owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(boolean updateNeeded, FeedItemData.AdDownload download) {
        FeedBaseModel model = owner.getTag();
        // The identity check keeps a change for an earlier bound item from flagging the current
        // model.
        if (download == model.itemData.extraData.adDownload) {
            model.setDirty(updateNeeded);
        }
    }
}
