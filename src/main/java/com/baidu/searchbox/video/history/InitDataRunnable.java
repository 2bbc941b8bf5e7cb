/*
 * Background step of the initial load: it only hands work to the page's main-thread handler, and
 * skips it when that handler is not yet set.
 */
package com.baidu.searchbox.video.history;

public class InitDataRunnable implements Runnable {

    public final VideoHistoryPage page;

    public InitDataRunnable(VideoHistoryPage page) {
        this.page = page;
    }

    public void run() {
        if (VideoHistoryPage.getHandler(page) != null) {
            VideoHistoryPage.getHandler(page).post(new ReportLoadedRunnable(this));
        }
    }


}
