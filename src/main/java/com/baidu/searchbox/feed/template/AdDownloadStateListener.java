/*
 * Handles the presenter's button update callbacks. It forwards the given tpl and area to the
 * owner's ad log reporting, which goes through FeedAdTemplateHolder.reportAdAction.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.template.appdownload.BaseAdAppDownloadPresenter;

public class AdDownloadStateListener implements BaseAdAppDownloadPresenter.ButtonUpdater {
    public final AdAppDownloadTemplate owner;

    public AdDownloadStateListener(AdAppDownloadTemplate owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonUpdate(String tpl, String area, FeedItemData.AdDownload download) {
        // A null download is ignored in release builds and throws only when DEBUG is set.
        if (download == null) {
            if (AdAppDownloadTemplate.DEBUG) {
                throw new NullPointerException("model is null!");
            }
        } else {
            FeedBaseModel model = owner.getTag();
            // Reports only when the download matches the model currently tagged on the owner's
            // root view by reference.
            if (download == model.itemData.extraData.adDownload) {
                AdAppDownloadTemplate.reportAdAction(tpl, area, model);
            }
        }
    }
}
