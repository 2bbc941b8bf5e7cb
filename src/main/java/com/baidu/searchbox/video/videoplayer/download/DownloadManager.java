package com.baidu.searchbox.video.videoplayer.download;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.video.download.EpisodeDownloadInfo;
import com.baidu.searchbox.video.download.VideoDownloadDBControl;
import com.baidu.searchbox.video.videoplayer.vplayer.ActivityTracker;

import java.io.File;

/**
 * The player's view of the video downloads.
 */
public class DownloadManager {

    /**
     * The local file of the episode downloaded under the key (the episode id), or null when the
     * episode was never downloaded or its file is gone.
     */
    public static String getDownloadedPath(String key) {
        Context context = ActivityTracker.getInstance().getAppContext();
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        EpisodeDownloadInfo episode = VideoDownloadDBControl.getInstance(context).queryByEpisodeId(key);
        if (episode == null || episode.downloadId < 0) {
            return null;
        }
        String path = SearchBoxDownloadManager.getInstance(context)
                .queryNovelPathByDownloadID(String.valueOf(episode.downloadId));
        return !TextUtils.isEmpty(path) && new File(path).exists() ? path : null;
    }
}
