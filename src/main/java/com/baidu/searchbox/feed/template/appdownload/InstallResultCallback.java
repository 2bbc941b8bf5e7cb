/*
 * Reacts to the outcome of an install attempt for an ad item. On success, the button moves from
 * STATUS_INSTALL_SUCCESS to its next status in the open-button area. On failure, if the package is
 * still not installed, the item resets to STATUS_NONE and the download restarts through the
 * network-checked path.
 */
package com.baidu.searchbox.feed.template.appdownload;

import com.baidu.searchbox.feed.ad.util.AdDownloadUtils;
import com.baidu.searchbox.feed.ad.util.ResultCallback;
import com.baidu.searchbox.feed.model.AdDownloadExtra;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.titan.runtime.Interceptable;

public class InstallResultCallback implements ResultCallback {
    public static Interceptable $ic;
    public final FeedItemData.AdDownload adItem;
    public final BaseAdAppDownloadPresenter.DefaultStatusHandler callback;
    public final BaseAdAppDownloadPresenter presenter;

    public InstallResultCallback(BaseAdAppDownloadPresenter.DefaultStatusHandler callback, BaseAdAppDownloadPresenter presenter, FeedItemData.AdDownload adItem) {
        this.callback = callback;
        this.presenter = presenter;
        this.adItem = adItem;
    }

    @Override // com.baidu.searchbox.feed.ad.util.ResultCallback
    public void onResult(boolean success) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(14038, this, success) != null) {
            return;
        }
        if (success) {
            AdDownloadExtra.STATUS status = AdDownloadExtra.STATUS.STATUS_INSTALL_SUCCESS;
            this.presenter.updateButton(BaseAdAppDownloadPresenter.transitionCodeOf(status, BaseAdAppDownloadPresenter.getNextStatus(status)), BaseAdAppDownloadPresenter.DaArea.OPEN_BUTTON.area, this.adItem);
        } else if (!AdDownloadUtils.isInstalled(this.presenter.getContext(), this.adItem.packageName)) {
            // The status is reset before the download call, so the handler receives the item as
            // STATUS_NONE.
            this.adItem.extra.status = AdDownloadExtra.STATUS.STATUS_NONE;
            BaseAdAppDownloadPresenter.DefaultStatusHandler.downloadWithNetworkCheckOf(this.callback, this.presenter, this.adItem);
        }
    }
}
