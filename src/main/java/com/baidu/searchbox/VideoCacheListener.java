/*
 * Delete callback for the video cache: records the video data size in kilobytes as the "video"
 * statistic, then posts the result code to the UI thread in a VideoCacheResultTask.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.util.Utility;
import com.baidu.zeus.media.localserver.FileCacheManager;

public class VideoCacheListener implements FileCacheManager.DeleteCallback {
    public final VideoCacheClearTask videoClearTask;

    public VideoCacheListener(VideoCacheClearTask videoCacheClearTask) {
        this.videoClearTask = videoCacheClearTask;
    }

    @Override
    public void onDeleteResult(int code, long time) {
        // Remaining video data size is reported in KB
        StorageCacheManager.putStatFor(this.videoClearTask.cacheManager, "video", String.valueOf(StorageCacheManager.getModel(this.videoClearTask.cacheManager).getVideoDataSize() / 1024) + "kb");
        // Only the result code travels to the UI thread; the time value is not passed on. Integer
        // division means 3,000,000 bytes is recorded as "2929kb".
        Utility.runOnUiThread(new VideoCacheResultTask(this, code));
    }
}
