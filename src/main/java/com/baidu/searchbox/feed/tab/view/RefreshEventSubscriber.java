/*
 * Reacts to PageInfo bus events by scrolling this page to the item named in the subtitle. It acts
 * only when the code is 0 and the title equals both the currently selected tab's channel id and
 * this page's channel id, so pages of other channels ignore the event.
 */
package com.baidu.searchbox.feed.tab.view;

import android.text.TextUtils;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.event.OptionsHolder;
import com.baidu.searchbox.feed.event.PageInfo;
import com.baidu.searchbox.feed.tab.model.TabController;

import rx.functions.Action1;

/**
 * Scrolls to the item given by a PageInfo event when it targets the current channel
 */
public class RefreshEventSubscriber implements Action1 {

    public final BaseFeedPageView pageView;

    public RefreshEventSubscriber(BaseFeedPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void call(Object o) {
        onRefreshEvent((PageInfo) o);
    }

    public void onRefreshEvent(PageInfo pageInfo) {
        if (pageInfo.code == 0 &&
                TextUtils.equals(TabController.INSTANCE.getCurrentChannelId(), pageInfo.title) &&
                TextUtils.equals(pageView.mChannelId, pageInfo.title)) {
            // This OptionsHolder, with both flags false, is sent through RxBus before the scroll
            // starts.
            RxBus.unregisterAsync(new OptionsHolder(false, false));
            // The subtitle is passed on as the id of the item to scroll to.
            pageView.scrollToTtsItem(pageInfo.subtitle);
        }
    }
}
