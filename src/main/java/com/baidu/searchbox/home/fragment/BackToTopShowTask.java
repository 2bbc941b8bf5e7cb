/*
 * Runnable that acts only once the owner's fragment reports its web content loaded: it stops any
 * running animation on the back-to-top view and shows it fully opaque.
 */
package com.baidu.searchbox.home.fragment;

import android.view.View;

public class BackToTopShowTask implements Runnable {
    public final BackToTopController owner;

    public BackToTopShowTask(BackToTopController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.fragment.isWebLoaded()) {
            owner.fragment.mBackToTopView.animate().cancel();
            owner.fragment.mBackToTopView.setVisibility(View.VISIBLE);
            owner.fragment.mBackToTopView.setAlpha(1.0f);
        }
    }
}
