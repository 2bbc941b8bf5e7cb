/*
 * Receives the answer to the token request made by VideoDownloadManager.resumeDownload. On success
 * it reads a fresh URL, encodes its path and restarts the existing download under the same id. On
 * any other status it shows an error toast on the UI thread.
 */
package com.baidu.searchbox.video.download;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.downloads.DownloadQueryManager;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.ng.browser.explore.url.ExploreUrl;
import com.baidu.searchbox.util.Utility;

import org.json.JSONObject;

public class VideoUrlCallback implements DownloadUrlListener {
    public final VideoDownloadManager manager;
    public final DownloadQueryManager downloader;
    public final Context context;
    public final long downloadId;
    public final EpisodeDownloadInfo downloadInfo;

    public VideoUrlCallback(VideoDownloadManager manager, DownloadQueryManager downloader, Context context, long downloadId, EpisodeDownloadInfo downloadInfo) {
        this.manager = manager;
        this.downloader = downloader;
        this.context = context;
        this.downloadId = downloadId;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onResult(String result, int statusCode, GmvReporter.DownloadErrorInfo reportInfo) {
        // Only status 10000 is treated as success, and an empty result with that status does
        // nothing.
        if(statusCode == 10000) {
            if(!TextUtils.isEmpty(result)) {
                try {
                    JSONObject json = new JSONObject(result);
                    String url = json.optString("url");
                    // A URL that does not start with http is ignored, and no report is sent.
                    if(!TextUtils.isEmpty(url) && url.startsWith("http")) {
                        ExploreUrl exploreUrl = new ExploreUrl(url);
                        // Only the path part is encoded; the URL is then rebuilt and passed with
                        // the single download id to restart.
                        String encodedPath = SearchBoxDownloadManager.encodePath(exploreUrl.mPath);
                        exploreUrl.mPath = encodedPath;
                        this.downloader.restartDownload(this.context, exploreUrl.toString(), new long[]{this.downloadId});
                    }
                } catch (Exception e) {
                    // Any failure in this block, from bad JSON to the restart call, is reported
                    // with error code 60000, the episode id and format, and the exception message.
                    GmvReporter.report(GmvReporter.DownloadErrorInfo.create(result, this.downloadInfo.getEpisodeId(), this.downloadInfo.getFormat(), null, null, null, 60000, statusCode, e.getMessage()));
                    e.printStackTrace();
                }
            }
        } else {
            Utility.runOnUiThread(new ErrorToastRunnable(this, statusCode, reportInfo));
        }

    }
}
