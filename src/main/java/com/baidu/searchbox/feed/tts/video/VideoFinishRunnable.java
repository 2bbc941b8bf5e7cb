/*
 * Task that tells the helper's listener the video was removed; helper.listener must be non-null
 * when it runs.
 */
package com.baidu.searchbox.feed.tts.video;

public class VideoFinishRunnable implements Runnable {
    public final TTSVideoHelper helper;

    public VideoFinishRunnable(TTSVideoHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        this.helper.listener.onVideoRemoved();
    }
}
