package com.baidu.searchbox.frame;

/**
 * Posted 1.5 s after the search frame's view is created: builds the views whose creation was
 * deferred, unless a search state change has built them already or the page was destroyed.
 */
public class DeferredInitRunnable implements Runnable {
    public final SearchFrame frame;

    public DeferredInitRunnable(SearchFrame frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        frame.initDeferredViews();
    }
}
