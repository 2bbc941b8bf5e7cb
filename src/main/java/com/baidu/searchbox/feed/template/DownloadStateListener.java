/*
 * Forwards the presenter's button updates to the bar's static reportAdAction, together with the
 * FeedBaseModel from the bar's tag. It only does so when the update's download is the exact object
 * bound to that model. A null download throws in debug builds and is otherwise ignored.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.template.appdownload.BaseAdAppDownloadPresenter;
import com.baidu.titan.runtime.Interceptable;

public class DownloadStateListener implements BaseAdAppDownloadPresenter.ButtonUpdater {
    /**
     * Static hook; a non-null result from it replaces the body of onButtonUpdate.
     */
    public static Interceptable $ic;
    public final TabVideoAdDownloadBar owner;

    public DownloadStateListener(TabVideoAdDownloadBar owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonUpdate(String buttonId, String appName, FeedItemData.AdDownload model) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(14157, this, buttonId, appName, model) == null) {
            if (model == null) {
                if (FeedAdTemplateHolder.DEBUG) {
                    throw new NullPointerException("model is null!");
                }
            } else {
                FeedBaseModel tag = (FeedBaseModel) this.owner.getTag();
                // Identity check, so updates for a download the bar no longer shows (after a
                // rebind) are silently skipped.
                if (model == tag.itemData.extraData.adDownload) {
                    TabVideoAdDownloadBar.reportAdAction(buttonId, appName, tag);
                }
            }
        }
    }
}
