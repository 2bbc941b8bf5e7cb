/*
 * A Runnable that, when it runs, asks BubbleTipManager to show the bubble tip for one tab tag,
 * anchored to a given view, so the bubble can be posted and shown later.
 */
package com.baidu.searchbox.home.tabs;

import android.view.View;

import com.baidu.searchbox.home.feed.video.minitab.BubbleTipManager;

public class TabViewRefreshTask implements Runnable {
    public final HomeTabChangeListener tabsOwner;
    public final String tabTag;
    public final View view;

    public TabViewRefreshTask(HomeTabChangeListener homeTabController, View target, String tag) {
        this.tabsOwner = homeTabController;
        this.view = target;
        this.tabTag = tag;
    }

    @Override // java.lang.Runnable
    public void run() {
        BubbleTipManager.getInstance().showBubble(this.view, this.tabTag);
    }
}
