/*
 * Default SafeUrlActions that passes page opens to StatisticsHelper.openUrl and downloads to
 * DownloadManager.startDownload, forwarding each argument unchanged.
 */
package com.baidu.searchbox.safeurl;

import android.content.Context;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.lib.DownloadManager;

public class DefaultSafeUrlActions implements SafeUrlActions {

    @Override
    public void openPage(Context context, String url, String source){
        StatisticsHelper.openUrl(context, url, source);
    }

    @Override
    public void startDownload(Context context, String downloadUri) {
        DownloadManager.startDownload(context, downloadUri);
    }

}
