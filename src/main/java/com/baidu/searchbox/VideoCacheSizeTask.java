/*
 * Asks VideoPlayerFacade for the video cache size, saves it in the size model and posts
 * VideoCacheSizeUiUpdater.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.videoplayer.VideoPlayerFacade;

public class VideoCacheSizeTask implements Runnable {

    public final StorageCacheManager cleaner;

    public VideoCacheSizeTask(StorageCacheManager cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void run() {
        long size = VideoPlayerFacade.getInstance().getCacheBytes();
        // A negative result leaves the model's earlier value in place but is still posted, where
        // formatSize turns it into "0MB".
        if (size >= 0) {
            StorageCacheManager.getModel(cleaner).setVideoDataSize(VideoPlayerFacade.getInstance().getCacheBytes());
        }
        Utility.runOnUiThread(new VideoCacheSizeUiUpdater(this, size));
    }

}
