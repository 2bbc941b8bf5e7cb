/*
 * Runnable that fades the back-to-top view to transparent over 80 ms, but only once the activity
 * reports that its web content has loaded.
 */
package com.baidu.searchbox.home.feed;

public class BackToTopHider implements Runnable {
    public final FeedDetailBackToTopController holder;

    public BackToTopHider(FeedDetailBackToTopController holder) {
        this.holder = holder;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.holder.activity.isWebLoaded()) {
            // The attached listener sets the view GONE when this fade ends.
            this.holder.activity.mBackToTopView.animate().alpha(0.0f).setDuration(80).setListener(new BackToTopAnimatorListener(this)).start();
        }
    }
}
