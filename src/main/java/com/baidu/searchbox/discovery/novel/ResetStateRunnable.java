/*
 * Clears the activity's hide-running flag; PostHideAnimationListener posts it 100 ms after the
 * hide animation ends.
 */
package com.baidu.searchbox.discovery.novel;

public class ResetStateRunnable implements Runnable {

    public final PostHideAnimationListener parent;

    public ResetStateRunnable( PostHideAnimationListener parent ) {
        this.parent = parent;
    }

    @Override
    public void run() {
        NovelExploreActivity.setHideRunning(this.parent.activity, false);
    }
}
