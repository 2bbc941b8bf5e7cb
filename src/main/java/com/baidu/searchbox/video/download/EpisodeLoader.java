package com.baidu.searchbox.video.download;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.baidu.searchbox.util.Utility;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Loads the finished downloads of one video's episodes: one item per episode, titled and pictured
 * from its episode row, in the order the downloads were added.
 */
public class EpisodeLoader extends DownloadSorter {
    public final String vid;

    public EpisodeLoader(Context context, String vid) {
        super(context);
        this.vid = vid;
    }

    @Override
    public List<DownloadRecord> loadDownloadItems() {
        Cursor cursor = queryDownloadCursor();
        currentCursor = cursor;
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        cursor.registerContentObserver(mObserver);
        LongSparseArray<DownloadItem.FileInfo> itemTable = new LongSparseArray<DownloadItem.FileInfo>();
        while (!cursor.isClosed() && cursor.moveToNext()) {
            DownloadItem.FileInfo fileInfo = DownloadItem.FileInfo.fromCursor(cursor);
            itemTable.put(fileInfo.downloadId, fileInfo);
        }
        long[] downloadIds = new long[itemTable.size()];
        for (int i = 0; i < downloadIds.length; i++) {
            downloadIds[i] = itemTable.keyAt(i);
        }

        List<DownloadItem> items = new LinkedList<DownloadItem>();
        Cursor episodes = VideoDownloadDBControl.getInstance(getContext()).queryEpisodeDownloads(downloadIds);
        if (episodes != null) {
            while (episodes.moveToNext()) {
                EpisodeDownloadInfo episode = EpisodeDownloadInfo.fromCursor(episodes);
                if (!TextUtils.equals(vid, episode.vid)) {
                    continue;
                }
                DownloadItem item = new DownloadItem();
                item.videoId = vid;
                item.entries = itemTable;
                item.downloadIds.add(episode.downloadId);
                item.episodeCount = 1;
                item.title = episode.title;
                item.imageUrl = episode.imgUrl;
                // An episode plays on its own, like a movie.
                item.category = "movie";
                if (episodes.getInt(episodes.getColumnIndex(
                        VideoDownloadDBControl.VideoEpisodeDownloadTable.is_read.name())) == 0) {
                    item.unreadCount = 1;
                }
                items.add(item);
            }
            Utility.closeSafely(episodes);
        }
        Collections.sort(items, new VideoItemTimeComparator(this));
        return wrapGroups(items);
    }
}
