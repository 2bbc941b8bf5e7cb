/*
 * Rebinds the last page's recommendation slots on the UI thread after LastPageRecommendCallback
 * has stored the list.
 */
package com.baidu.searchbox.comic.reader;

public class LastPageRefreshRunnable implements Runnable {
    public final LastPageRecommendCallback owner;

    public LastPageRefreshRunnable(LastPageRecommendCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        ComicLastPageView.refreshRecommendItems(owner.owner);
    }
}
