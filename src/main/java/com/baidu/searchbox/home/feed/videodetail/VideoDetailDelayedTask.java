/*
 * Runnable wrapping one call: each run passes the stored activity to
 * VideoDetailNaActivity.invokeSuperToolbarBackPressed.
 */
package com.baidu.searchbox.home.feed.videodetail;

public class VideoDetailDelayedTask implements Runnable {
    public final VideoDetailNaActivity activity;

    public VideoDetailDelayedTask(VideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VideoDetailNaActivity.invokeSuperToolbarBackPressed(activity);

    }
}
