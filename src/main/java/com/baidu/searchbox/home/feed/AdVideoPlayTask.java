/*
 * Runnable that calls play on the given ad video detail activity when run.
 */
package com.baidu.searchbox.home.feed;

public class AdVideoPlayTask implements Runnable {

    public final AdVideoDetailActivity activity;

    public AdVideoPlayTask(AdVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.play();
    }
}
