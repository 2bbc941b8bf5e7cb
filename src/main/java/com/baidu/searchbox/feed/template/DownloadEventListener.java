/*
 * Receives download callbacks from the presenter that TabVideoAdDownloadBar builds, and reacts
 * only to item changes: it reports a click action when the changed download is the exact object
 * held by the bar's bound model. Every other callback just hands its arguments to the static hook
 * $ic when one is set, and otherwise does nothing. Each method asks $ic first, and a non-null
 * result from it replaces the method's own body. The bar's tag must already hold its FeedBaseModel
 * before callbacks arrive.
 */
package com.baidu.searchbox.feed.template;

import android.net.Uri;

import com.baidu.searchbox.feed.ad.util.StopStatus;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.template.appdownload.BaseAdAppDownloadPresenter;
import com.baidu.titan.runtime.Interceptable;

public class DownloadEventListener implements BaseAdAppDownloadPresenter.DownloadCallback {
    /**
     * Static hook shared by all instances; when set, every callback passes its arguments to it
     * before any default work.
     */
    public static Interceptable $ic;
    /**
     * Bar whose view tag holds the FeedBaseModel currently bound; callbacks read that model to
     * check which download they concern.
     */
    public final TabVideoAdDownloadBar owner;

    public DownloadEventListener(TabVideoAdDownloadBar owner) {
        this.owner = owner;
    }

    @Override
    public void onItemChanged(FeedItemData.AdDownload item) {
        Interceptable interceptable = $ic;
        // A null hook, or a hook that returns null, lets the default body run; any non-null result
        // skips it.
        if (interceptable == null || interceptable.invokeL(14160, this, item) == null) {
            FeedBaseModel model = (FeedBaseModel) this.owner.getTag();
            // Reference comparison: only the very adDownload object of the bound model counts. A
            // mismatch throws in debug builds and is dropped otherwise.
            if (item != model.itemData.extraData.adDownload) {
                if (FeedAdTemplateHolder.DEBUG) {
                    throw new IllegalArgumentException("download model is not the same!");
                }
            } else {
                ADRequester.reportAdAction(model.itemData, ADRequester.ADActionType.CLICK);
            }
        }
    }

    @Override
    public void onDownloadRequested(Uri url) {
        Interceptable interceptable = $ic;
        // No default behaviour; without a hook this callback is a no-op, as are the other four
        // below.
        if (interceptable != null) {
            interceptable.invokeL(14164, this, url);
        }
    }

    @Override
    public void onDownloadStarted(Uri url, int currentSize) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeLI(14161, this, url, currentSize);
        }
    }

    @Override
    public void onDownloadPaused(Uri url, int status) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeLI(14162, this, url, status);
        }
    }

    @Override
    public void onStopped(StopStatus status) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(14159, this, status);
        }
    }

    @Override
    public void onDownloadFinished(Uri filePath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(14163, this, filePath);
        }
    }
}
