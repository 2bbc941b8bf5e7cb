/*
 * Removes the activity's loading view from the layout; PostHideAnimationListener posts it as soon
 * as its hide animation ends, ahead of resetting the hide flag.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

public class HideViewRunnable implements Runnable {

    public final PostHideAnimationListener parent;

    public HideViewRunnable(com.baidu.searchbox.discovery.novel.PostHideAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        NovelExploreActivity.getLoadingView(this.parent.activity).setVisibility(View.GONE);
    }
}
