/*
 * Handles a click on the text-to-speech control. It passes an ItemIdHolder with id 3 to
 * RxBus.unregisterInternal, then sends statistics event "130" describing the click.
 */
package com.baidu.searchbox.feed.tab;

import android.view.View;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.IFeedContext;
import com.baidu.searchbox.feed.event.ItemIdHolder;

import java.util.HashMap;

public class TtsClickListener implements View.OnClickListener {
    public final FeedTabHost fragment;

    public TtsClickListener(FeedTabHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ItemIdHolder holder = new ItemIdHolder();
        holder.id = 3;
        RxBus.unregisterInternal(holder);

        HashMap<String, String> valueMap = new HashMap<>();
        valueMap.put("type", "tts");
        // The source is "home" only when the home feed view state equals 1; every other state is
        // recorded as "feed".
        if (FeedTabHost.getTabLayout(fragment).getSlidingTabLayout().getHomeFeedViewState() == 1) {
            valueMap.put("source", "home");
        } else {
            valueMap.put("source", "feed");
        }
        valueMap.put("value", FeedTabHost.getTabLayout(fragment).getSlidingTabLayout().getCurrSelectedTabId());
        IFeedContext feedContext = FeedState.getFeedContext();
        // Without a feed context, the statistics event is dropped and nothing is reported.
        if (feedContext != null) {
            feedContext.onUbcEvent("130", valueMap, null);
        }
    }
}
