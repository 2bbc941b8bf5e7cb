/*
 * Runs on the UI thread with a delete result code. Codes 0 and -1 re-measure the video cache
 * through the manager, and any other code shows a fixed failure toast.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.util.Utility;

public class VideoCacheResultTask implements Runnable {
    public final VideoCacheListener listener;
    public final int resultCode;

    public VideoCacheResultTask(VideoCacheListener videoCacheListener, int code) {
        this.listener = videoCacheListener;
        this.resultCode = code;
    }

    @Override
    public void run() {
        // Codes 0 and -1 count as a successful cleanup
        if (this.resultCode == 0 || this.resultCode == -1) {
            this.listener.videoClearTask.cacheManager.refreshVideoCache(this.listener.videoClearTask.context);
        } else {
            Utility.showToast(this.listener.videoClearTask.context, "视频清理失败");
        }
    }
}
