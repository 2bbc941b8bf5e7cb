/*
 * Clears the activity's delay-running flag; DelayedAnimationListener posts it 100 ms after its
 * animation ends.
 */
package com.baidu.searchbox.discovery.novel;

public class DelayedStateRunnable implements Runnable {

    public final DelayedAnimationListener parent;

    public DelayedStateRunnable( DelayedAnimationListener parent ) {
        this.parent = parent;
    }

    @Override
    public void run() {
        NovelExploreActivity.setDelayRunning(this.parent.activity, false);
    }
}
