/*
 * A Runnable that finishes the video detail activity when it runs.
 */
package com.baidu.searchbox.home.feed.videodetail;

public class VideoDetailFinishTask implements Runnable {
    public final VideoDetailNaActivity activity;

    public VideoDetailFinishTask(VideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
