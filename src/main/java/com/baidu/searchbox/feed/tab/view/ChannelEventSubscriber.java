/*
 * Filters TTS play events from the bus and hands the page view only those whose label equals the
 * page's channel id.
 */
package com.baidu.searchbox.feed.tab.view;

import android.text.TextUtils;

import com.baidu.searchbox.feed.event.TtsPlayEvent;

import rx.functions.Action1;

/**
 * TTS play event subscriber, handles only events of this page's channel
 */
public class ChannelEventSubscriber implements Action1 {

    public final BaseFeedPageView pageView;

    public ChannelEventSubscriber(BaseFeedPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void call(Object o) {
        // The cast is unchecked, so any object other than a TtsPlayEvent throws
        // ClassCastException.
        onChannelEvent((TtsPlayEvent) o);
    }

    public void onChannelEvent(TtsPlayEvent event) {
        // TextUtils.equals treats two nulls as equal, so a null label matches a page whose channel
        // id is null.
        if (TextUtils.equals(event.label, pageView.mChannelId)) {
            pageView.onTtsPlayEvent(event);
        }
    }
}
