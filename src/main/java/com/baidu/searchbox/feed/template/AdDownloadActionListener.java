/*
 * Receives download action callbacks from the presenter for one AdAppDownloadTemplate. Only
 * onItemChanged does any work: it reports a CLICK ad action for the bound model's item data. It
 * does so only when the changed download is the same instance the model holds. Every other
 * callback is empty.
 */
package com.baidu.searchbox.feed.template;

import android.net.Uri;

import com.baidu.searchbox.feed.ad.util.StopStatus;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.template.appdownload.BaseAdAppDownloadPresenter;

public class AdDownloadActionListener implements BaseAdAppDownloadPresenter.DownloadCallback {

    public final AdAppDownloadTemplate owner;

    public AdDownloadActionListener(AdAppDownloadTemplate owner) {
        this.owner = owner;
    }

    @Override
    public void onStopped(final StopStatus status) {
    }

    @Override
    public void onDownloadStarted(Uri url, int downloadState) {
    }

    @Override
    public void onDownloadPaused(Uri url, int status) {
    }

    @Override
    public void onDownloadFinished(Uri url) {
    }

    @Override
    public void onItemChanged(FeedItemData.AdDownload download) {
        // Relies on bindData having run, so the root view tag holds a model with itemData and
        // extraData set.
        FeedBaseModel model = owner.getTag();
        // Compares by reference, so an event for a download that no longer belongs to this
        // recycled view is not reported; debug builds throw instead.
        if (download != model.itemData.extraData.adDownload) {
            if (AdAppDownloadTemplate.DEBUG) {
                throw new IllegalArgumentException("download model is not the same!");
            }
        } else {
            ADRequester.reportAdAction(model.itemData, ADRequester.ADActionType.CLICK);
        }
    }

    @Override
    public void onDownloadRequested(Uri url) {
    }
}
