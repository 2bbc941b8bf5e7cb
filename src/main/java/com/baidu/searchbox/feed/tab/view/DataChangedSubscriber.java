/*
 * Redraws the whole list when preloaded main feed data reaches the UI after the page was built,
 * and logs the event when DEBUG is on.
 */
package com.baidu.searchbox.feed.tab.view;

import android.util.Log;

import com.baidu.searchbox.feed.event.ItemListHolder;

import rx.functions.Action1;

/**
 * preload event, notifies that the list data has changed
 */
public class DataChangedSubscriber implements Action1 {

    public final BaseFeedPageView pageView;

    public DataChangedSubscriber(BaseFeedPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void call(Object o) {
        onDataChanged((ItemListHolder) o);
    }

    public void onDataChanged(ItemListHolder holder) {
        if (BaseFeedPageView.DEBUG) {
            Log.d("MT-PageView", "EventBUS: notifyDataChanged: " +
                    "main feed pre-load data is received by UI, that is to say " +
                    "pre-load is slowly than UI create");
        }

        // Without an adapter the event is simply dropped; no redraw is queued for later.
        if (pageView.adapter != null) {
            pageView.adapter.notifyDataSetChanged();
        }
    }

}
