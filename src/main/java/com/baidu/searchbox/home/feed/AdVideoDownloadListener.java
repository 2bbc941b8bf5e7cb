/*
 * Logs the updates of an ad's download button. When the download presenter reports a button
 * update, a DA log builder is filled with the download page type, the given type and area, and the
 * activity's ad extension info when present. The log is then sent through ADRequester. A null
 * download model ends the call early: it throws in debug builds and returns silently otherwise.
 */
package com.baidu.searchbox.home.feed;

import android.text.TextUtils;

import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.template.appdownload.BaseAdAppDownloadPresenter;
import com.baidu.searchbox.lightbrowser.LightBrowserActivity;
import com.baidu.titan.runtime.Interceptable;

public class AdVideoDownloadListener implements BaseAdAppDownloadPresenter.ButtonUpdater {
    // Titan hotfix hook; a non-null result replaces the original body.
    public static Interceptable $ic;
    public final AdVideoDetailActivity activity;

    public AdVideoDownloadListener(AdVideoDetailActivity adVideoDetailActivity) {
        this.activity = adVideoDetailActivity;
    }

    @Override // com.baidu.searchbox.feed.template.appdownload.BaseAdAppDownloadPresenter.ButtonUpdater
    public void onButtonUpdate(String str, String str2, FeedItemData.AdDownload adDownload) {
        Interceptable interceptable = $ic;
        // The body runs when no hook is installed or when the hook returns null.
        if (interceptable == null || interceptable.invokeLLL(19535, this, str, str2, adDownload) == null) {
            // The download model is only checked for null and is not read otherwise.
            if (adDownload == null) {
                if (LightBrowserActivity.DEBUG) {
                    throw new NullPointerException("model is null!");
                }
                return;
            }
            ADRequester.DaLogBuilder daLogBuilder = new ADRequester.DaLogBuilder();
            daLogBuilder.setPageType(ADRequester.PageType.DA_PAGE_DOWNLOAD_PG);
            daLogBuilder.setType(str);
            daLogBuilder.setArea(str2);
            // Null or empty extension info leaves the extra parameter unset.
            if (!TextUtils.isEmpty(this.activity.mAdExtInfo)) {
                daLogBuilder.setExtraParam(this.activity.mAdExtInfo);
            }
            ADRequester.sendDaLog(daLogBuilder);
        }
    }
}
