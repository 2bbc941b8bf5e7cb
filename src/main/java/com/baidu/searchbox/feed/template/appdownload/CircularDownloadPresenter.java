/*
 * Drives a CircularDownloadStateButton from an ad download item's status. render first sets the
 * label chosen by getButtonTextResId, then shows either the progress ring or a state icon. Each
 * listed status maps to one label string and, except for downloading, to one icon.
 */
package com.baidu.searchbox.feed.template.appdownload;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.AdDownloadExtra;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class CircularDownloadPresenter extends BaseAdAppDownloadPresenter<CircularDownloadStateButton, FeedItemData.AdDownload> {
    public static Interceptable $ic;

    public CircularDownloadPresenter(CircularDownloadStateButton view, BaseAdAppDownloadPresenter.ButtonUpdater updater, BaseAdAppDownloadPresenter.DownloadCallback callback) {
        super(view, updater, callback);
    }

    @Override
    public void render(FeedItemData.AdDownload adItem) {
        Interceptable interceptable = $ic;
        // When the $ic interceptor is set and returns a non-null result for this call, that result
        // replaces the whole body.
        if (interceptable != null && interceptable.invokeL(14044, this, adItem) != null) {
            return;
        }
        // Item, extra and status must all be non-null, or nothing is drawn; with DEBUG set, the
        // call throws instead.
        if (adItem != null && adItem.extra != null && adItem.extra.status != null) {
            // Colors are reapplied from resources on every valid render, not only when the button
            // is built.
            this.view.refreshColors();
            String label = getContext().getResources().getString(getButtonTextResId(adItem.extra.status));
            this.view.setText(label);
            // Every status gets its label first. For example, STATUS_PAUSED shows the continue
            // label plus the pause icon, while STATUS_DOWNLOADING replaces the icon with the ring
            // at extra.percent. An unlisted status keeps whichever icon or ring was already
            // visible.
            switch (adItem.extra.status) {
                case STATUS_NONE:
                    this.view.setStateImageRes(FeedResources.DrawableIds.download_state_begin);
                    return;
                case STATUS_DOWNLOADING:
                    this.view.setProgress(adItem.extra.percent);
                    return;
                case STATUS_PAUSED:
                    this.view.setStateImageRes(FeedResources.DrawableIds.download_state_pause);
                    return;
                case STATUS_SUCCESS:
                    this.view.setStateImageRes(FeedResources.DrawableIds.download_state_finish);
                    return;
                case STATUS_INSTALL_SUCCESS:
                    this.view.setStateImageRes(FeedResources.DrawableIds.download_state_open);
                    return;
                default:
                    return;
            }
        }
        if (DEBUG) {
            throw new IllegalArgumentException("Invalid download data!");
        }
    }

    /**
     * Maps a status to the string resource id of the button label. For example, STATUS_DOWNLOADING
     * gives the pause label and STATUS_SUCCESS gives the install label. Any unlisted value falls
     * back to the download label, the same as STATUS_NONE.
     */
    protected static int getButtonTextResId(AdDownloadExtra.STATUS status) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null interceptor result supplies the resource id through intValue instead of
            // the switch.
            InterceptResult result = interceptable.invokeL(14040, null, status);
            if (result != null) {
                return result.intValue;
            }
        }
        switch (status) {
            case STATUS_NONE:
                return FeedResources.string.feed_ad_button_download;
            case STATUS_DOWNLOADING:
                return FeedResources.string.feed_ad_button_pause_download;
            case STATUS_PAUSED:
                return FeedResources.string.feed_ad_button_continue;
            case STATUS_SUCCESS:
                return FeedResources.string.feed_ad_button_install;
            case STATUS_INSTALL_SUCCESS:
                return FeedResources.string.feed_ad_button_open;
            default:
                return FeedResources.string.feed_ad_button_download;
        }
    }
}
