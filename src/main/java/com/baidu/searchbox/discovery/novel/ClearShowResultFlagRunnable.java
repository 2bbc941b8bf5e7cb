/*
 * Runnable that sets the activity's show-result running flag back to false, reaching the activity
 * through the PostAnimationListener that created it.
 */
package com.baidu.searchbox.discovery.novel;

public class ClearShowResultFlagRunnable implements Runnable {

    public final PostAnimationListener parent;

    public ClearShowResultFlagRunnable(com.baidu.searchbox.discovery.novel.PostAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        NovelExploreActivity.setShowResultRunning(this.parent.activity, false);
    }
}
