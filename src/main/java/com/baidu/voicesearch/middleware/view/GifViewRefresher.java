/*
 * Adapts a GifView to Runnable, so that each run calls play on the one view it holds.
 */
package com.baidu.voicesearch.middleware.view;

public class GifViewRefresher implements Runnable {
    public final GifView gifView;

    public GifViewRefresher(GifView gifView) {
        this.gifView = gifView;
    }

    @Override
    public void run() {
        gifView.play();
    }
}
