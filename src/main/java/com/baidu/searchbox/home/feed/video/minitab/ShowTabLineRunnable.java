/*
 * Posted once onto the owner's sliding tabs on first resume; when run, it reports the tabs as
 * shown if the strip exists.
 */
package com.baidu.searchbox.home.feed.video.minitab;

public class ShowTabLineRunnable implements Runnable {

    public final VideoTabUI owner;

    public ShowTabLineRunnable(VideoTabUI owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.slidingTabs != null) {
            owner.slidingTabs.reportTabShow(true);
        }
    }
}
