/*
 * Copies the presenter's dirty flag onto the bound FeedBaseModel through setDirty, so the model
 * records whether its download state has changed. It acts only when the reported download is the
 * same object as the model's adDownload. A mismatch throws in debug builds and is ignored
 * otherwise.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.template.appdownload.BaseAdAppDownloadPresenter;
import com.baidu.titan.runtime.Interceptable;

public class DownloadToggleListener implements BaseAdAppDownloadPresenter.ChangeListener {
    public static Interceptable $ic;
    public final TabVideoAdDownloadBar owner;

    public DownloadToggleListener(TabVideoAdDownloadBar owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(boolean dirty, FeedItemData.AdDownload model) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The hook receives the boxed flag and the download model in one argument array.
            Object[] array = new Object[3];
            array[0] = Boolean.valueOf(dirty);
            array[1] = model;
            // A non-null hook result means the hook handled the change, so the default copy is
            // skipped.
            if (interceptable.invokeCommon(14166, this, array) != null) {
                return;
            }
        }
        FeedBaseModel feedModel = (FeedBaseModel) this.owner.getTag();
        if (model == feedModel.itemData.extraData.adDownload) {
            feedModel.setDirty(dirty);
        } else if (FeedAdTemplateHolder.DEBUG) {
            throw new IllegalArgumentException("download model is not the same!");
        }
    }
}
