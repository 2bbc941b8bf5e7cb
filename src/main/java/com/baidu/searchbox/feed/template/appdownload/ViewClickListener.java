/*
 * Click handler for a download button. It reads the rendered item back from the presenter's view
 * tag, reports it to the download callback if one is set, and then hands it to the presenter's
 * status handler.
 */
package com.baidu.searchbox.feed.template.appdownload;

import android.view.View;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.titan.runtime.Interceptable;

public class ViewClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final BaseAdAppDownloadPresenter presenter;

    public ViewClickListener(BaseAdAppDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14023, this, view) != null) {
            return;
        }
        // The view's tag must hold a FeedItemData.AdDownload, or this cast fails.
        FeedItemData.AdDownload adItem = (FeedItemData.AdDownload) this.presenter.view.getViewTag();
        // The callback is optional; the status handler runs either way.
        if (this.presenter.downloadCallback != null) {
            this.presenter.downloadCallback.onItemChanged(adItem);
        }
        this.presenter.statusHandler.handle(this.presenter, adItem);
    }
}
