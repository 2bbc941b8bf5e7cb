/*
 * Runs download queries, video info building and deletions on the looper passed in. Results go
 * back through activity.mMainThreadHandler as codes 5 and 6, which CategoryUpdateHandler handles.
 */
package com.baidu.searchbox.downloads.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.story.NovelUtility;

import java.util.ArrayList;

public class CategoryWorkerHandler extends Handler {
    public final DownloadedCategorySecActivity activity;

    public CategoryWorkerHandler(DownloadedCategorySecActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ArrayList<DownloadItem> items;
        switch (msg.what) {
            case 1:
                // Any pending what-2 build for an earlier list is dropped before the new query
                // starts.
                removeMessages(2);
                int mode = msg.arg1;
                items = activity.queryDownloadsByCategory(mode);
                Message mm = activity.mMainThreadHandler.obtainMessage();
                mm.what = 5;
                mm.arg1 = mode;
                mm.obj = items;
                // The queried list reaches the main-thread handler only after a fixed 150 ms
                // delay.
                activity.mMainThreadHandler.sendMessageDelayed(mm, 150);
                return;
            case 2:
                ArrayList<DownloadedCategorySecActivity.VideoInfo> videoInfos = activity.buildVideoInfoList((ArrayList<DownloadItem>) (ArrayList) msg.obj);
                mm = activity.mMainThreadHandler.obtainMessage();
                mm.what = 6;
                mm.obj = videoInfos;
                activity.mMainThreadHandler.sendMessage(mm);
                return;
            case 3:
                long[] ids;
                items = (ArrayList) msg.obj;
                int count = items.size();
                ids = new long[count];
                for (int i = 0; i < count; i++) {
                    DownloadItem item = items.get(i);
                    // Items whose downloadedBytes field equals 6 also have their gid records and
                    // book directory removed, both keyed by the item's size field.
                    if (item.downloadedBytes == 6) {
                        SearchBoxDownloadManager.getInstance(activity).delAllDownloadInfoByGid(true, item.size);
                        NovelUtility.deleteBookDirectory(String.valueOf(item.size));
                    }
                    ids[i] = item.mId;
                }
                // All ids are deleted in one call after the loop; an empty list yields an empty
                // array.
                SearchBoxDownloadManager.getInstance(activity).deleteDownload(true, ids);
                return;
            default:
        }
    }
}
