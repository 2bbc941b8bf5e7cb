/*
 * Forwards each tab-click event from an Rx stream to AttentionFragment's static
 * callHandleFollowTabClick, together with the fragment bound at construction.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.home.tabs.HomeTabController;

import rx.functions.Action1;

public class TabEventSubscriber implements Action1 {

    public final AttentionFragment attentionFragment;

    public TabEventSubscriber(AttentionFragment  attentionFragment) {
        this.attentionFragment = attentionFragment;
    }

    @Override
    public void call(Object o) {
        // The cast assumes the stream emits only TabClickData; any other type throws
        // ClassCastException here.
        handleTabEvent((HomeTabController.TabClickData) o);
    }

    public void handleTabEvent(HomeTabController.TabClickData data) {
        AttentionFragment.callHandleFollowTabClick(attentionFragment, data);
    }
}
