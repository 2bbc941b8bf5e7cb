/*
 * Receives a Long timestamp from a stream and calls the fragment's onScrollChanged with the
 * current font size level. The timestamp value itself is not read.
 */
package com.baidu.searchbox.feed.tab.base;

import com.baidu.searchbox.feed.FeedState;

public class ChannelChangeHandler implements rx.functions.Action1 {
    public final FeedBaseFragment presenter;

    public ChannelChangeHandler(FeedBaseFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onChannelChanged((Long) o);
    }

    public void onChannelChanged(Long ts) {
        presenter.onScrollChanged(FeedState.getFontSizeLevel());
    }
}
