/*
 * Dialog click handler that starts a download for an ad item once the dialog is clicked. It then
 * notifies the presenter's download callback with the item's uri and moves the button from the
 * captured status to its next status.
 */
package com.baidu.searchbox.feed.template.appdownload;

import android.content.DialogInterface;

import com.baidu.searchbox.feed.model.AdDownloadExtra;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.titan.runtime.Interceptable;

public class DownloadConfirmListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    /**
     * All four values are fixed at construction, so the click acts on the status captured when the
     * listener was built, not on the item's current status.
     */
    public final BaseAdAppDownloadPresenter.DefaultStatusHandler callback;
    public final FeedItemData.AdDownload adItem;
    public final AdDownloadExtra.STATUS status;
    public final BaseAdAppDownloadPresenter presenter;

    public DownloadConfirmListener(BaseAdAppDownloadPresenter.DefaultStatusHandler callback, BaseAdAppDownloadPresenter presenter, FeedItemData.AdDownload adItem, AdDownloadExtra.STATUS status) {
        this.callback = callback;
        this.presenter = presenter;
        this.adItem = adItem;
        this.status = status;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(14034, this, dialog, which) != null) {
            return;
        }
        // The download starts before the callback and the button update. A null extra passes a
        // null uri to the callback instead of failing.
        BaseAdAppDownloadPresenter.DefaultStatusHandler.startDownloadOf(this.callback, this.presenter, this.adItem);
        if (this.presenter.downloadCallback != null) {
            this.presenter.downloadCallback.onDownloadRequested(this.adItem.extra != null ? this.adItem.extra.uri : null);
        }
        this.presenter.updateButton(BaseAdAppDownloadPresenter.transitionCodeOf(this.status, BaseAdAppDownloadPresenter.getNextStatus(this.status)), BaseAdAppDownloadPresenter.DaArea.DOWNLOAD_BUTTON.area, this.adItem);
    }
}
