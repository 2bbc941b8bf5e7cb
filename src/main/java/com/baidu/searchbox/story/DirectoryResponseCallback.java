/*
 * Response callback for one catalog request made by a NovelDirectoryRunnable. On a response it
 * asks the runnable's setDownloadInfo whether anything must be downloaded, and if so passes the
 * runnable's ContentValues to DownloadStoryManager.startDownload. On a missing response or a
 * network error it posts an empty message to the runnable's handler. Each of the three handlers
 * releases the gid from the running list, so a later request for the same book is not turned away.
 */
package com.baidu.searchbox.story;

import android.os.Message;
import android.util.Log;

import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.story.data.CatalogResult;

import java.util.List;

public class DirectoryResponseCallback extends ResponseCallback2.ResponseCallbackAdapter<CatalogResult> {

    public final Long gid;
    /**
     * Boxed and possibly null, because run() reads it straight from ContentValues without a
     * default.
     */
    public final Boolean existStory;
    public final Long downloadId;
    public final DownloadStoryManager.NovelDirectoryRunnable owner;
    public final boolean downloadAll;

    public DirectoryResponseCallback(DownloadStoryManager.NovelDirectoryRunnable owner,
                                     Long gid, Boolean existStory, Long downloadId, boolean downloadAll) {
        this.owner = owner;
        this.gid = gid;
        this.existStory = existStory;
        this.downloadId = downloadId;
        this.downloadAll = downloadAll;
    }

    @Override
    public void handleResponse(int statusCode, List<ParamPair<String>> param,
                               CatalogResult catalogResult) {
        // setDownloadInfo fills the runnable's ContentValues (download_url, key_range, extra_info
        // and more) and registers the ChapterDiff; false means there is nothing to fetch, for
        // example no changed chapters or more than 450 merged ranges.
        boolean should_Download = owner.setDownloadInfo(gid, catalogResult);
        if (!should_Download) {
            // Released before returning so the gid does not stay in runningGids and block every
            // later catalog request for this book.
            DownloadStoryManager.NovelDirectoryRunnable.releaseGid(owner, gid);
            return;
        }
        if (DownloadStoryManager.DEBUG) {
            Log.d(DownloadStoryManager.TAG, " begin to download story");
        }

        String novel_card = DownloadStoryManager.NovelDirectoryRunnable.getValues(owner).getAsString(
                "key_novel_card");
        // Only when the story already exists, a download id was given and a full download was
        // asked for are all existing download records for this gid deleted before the new download
        // starts.
        if ((existStory != null) && (downloadId != null) && existStory && downloadAll) {
            SearchBoxDownloadManager.getInstance(DownloadStoryManager.NovelDirectoryRunnable.getContext(owner)).
                    delAllDownloadInfoByGid(true, gid);
        }
        // The values passed here are the ones setDownloadInfo just filled, so the download sees
        // the URL and, in segment mode, the byte-range string.
        DownloadStoryManager.getInstance(DownloadStoryManager.NovelDirectoryRunnable.getContext(owner)).startDownload(
                DownloadStoryManager.NovelDirectoryRunnable.getValues(owner).getAsString("download_url"),
                DownloadStoryManager.NovelDirectoryRunnable.getValues(owner).getAsString("key_content_disposition"),
                "text/plain-story",
                DownloadStoryManager.NovelDirectoryRunnable.getValues(owner));
        DownloadStoryManager.NovelDirectoryRunnable.releaseGid(owner, gid);
    }

    @Override
    public void handleNoResponse(int failType, List<ParamPair<String>> paramPair) {
        // Released first so the failure does not leave the gid marked as running.
        DownloadStoryManager.NovelDirectoryRunnable.releaseGid(owner, gid);

        // A message with no String in obj makes ToastHandler show the generic network-error text.
        Message msg = Message.obtain();
        DownloadStoryManager.NovelDirectoryRunnable.getMessageHandler(owner).sendMessage(msg);
    }

    @Override
    public void handleNetException(int rc) {
        DownloadStoryManager.NovelDirectoryRunnable.releaseGid(owner, gid);

        Message msg = Message.obtain();
        DownloadStoryManager.NovelDirectoryRunnable.getMessageHandler(owner).sendMessage(msg);
    }
}
