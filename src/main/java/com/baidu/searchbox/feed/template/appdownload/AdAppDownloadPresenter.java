/*
 * Renders an ad download item onto its AdAppDownloadView. A downloading item shows its progress
 * percent, and any other status shows a button label looked up from that status.
 */
package com.baidu.searchbox.feed.template.appdownload;

import com.baidu.searchbox.feed.model.AdDownloadExtra;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.titan.runtime.Interceptable;

public class AdAppDownloadPresenter extends BaseAdAppDownloadPresenter<AdAppDownloadView, FeedItemData.AdDownload> {
    public static Interceptable $ic;

    public AdAppDownloadPresenter(AdAppDownloadView view, BaseAdAppDownloadPresenter.ButtonUpdater updater, BaseAdAppDownloadPresenter.DownloadCallback callback) {
        super(view, updater, callback);
    }

    @Override
    public void render(FeedItemData.AdDownload adItem) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14019, this, adItem) != null) {
            return;
        }
        // The early return means a downloading item only updates progress, and the label lookup
        // below never runs for that status.
        if (adItem.extra.status == AdDownloadExtra.STATUS.STATUS_DOWNLOADING) {
            this.view.setProgress(adItem.extra.percent);
            return;
        }
        String label = getContext().getResources().getString(getButtonTextResId(adItem.extra.status));
        this.view.setText(label);
    }
}
