/*
 * Rx action for the sticky tab-click events that VideoTabUI subscribes to in onFlingStart. It
 * passes each event unchanged to the owner's private handler through the static dispatchTabEvent
 * bridge.
 */
package com.baidu.searchbox.home.feed.video.minitab;

import com.baidu.searchbox.home.tabs.HomeTabController.TabClickData;

import rx.functions.Action1;

public class TabChangeSubscriber implements Action1<TabClickData> {

    public final VideoTabUI owner;

    public TabChangeSubscriber(VideoTabUI owner) {
        this.owner = owner;
    }

    @Override
    public void call(TabClickData onTabClickData) {
        onChannelSwitched(onTabClickData);
    }

    public void onChannelSwitched(TabClickData clickData) {
        VideoTabUI.dispatchTabEvent(owner, clickData);
    }
}
