/*
 * Registers a VideoCacheListener with the video player facade and returns at once. Any delete
 * result arrives later through that listener, which carries this task's manager and context.
 */
package com.baidu.searchbox;

import android.content.Context;

import com.baidu.searchbox.video.videoplayer.VideoPlayerFacade;

public class VideoCacheClearTask implements Runnable {
    public final StorageCacheManager cacheManager;
    public final Context context;

    public VideoCacheClearTask(StorageCacheManager storageCacheManager, Context context) {
        this.cacheManager = storageCacheManager;
        this.context = context;
    }

    @Override
    public void run() {
        VideoPlayerFacade.getInstance().addProxyListener(new VideoCacheListener(this));
    }
}
