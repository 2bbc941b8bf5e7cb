/*
 * Fades the back-to-top view to fully transparent over 80 milliseconds, but only once the fragment
 * reports its web content as loaded.
 */
package com.baidu.searchbox.home.fragment;

public class BackToTopHideTask implements Runnable {
    public final BackToTopController owner;

    public BackToTopHideTask(BackToTopController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.fragment.isWebLoaded()) {
            owner.fragment.mBackToTopView.animate().alpha(0.0f).setDuration(80).setListener(new BackToTopAnimatorListener(this)).start();
        }
    }
}
