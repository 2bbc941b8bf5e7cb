/*
 * Handles taps on the play-list footer: when the tapped view is a FeedFooterView and either
 * load-more was on when the listener was built or the adapter has a click listener, it puts the
 * shared footer into state 1 and then forwards the tap to that listener.
 */
package com.baidu.searchbox.music.callback;

import android.view.View;

import com.baidu.searchbox.feed.widget.feedflow.FeedFooterView;

public class FooterClickListener implements View.OnClickListener {
    public final PlayListAdapter.FooterViewHolder holder;
    public final PlayListAdapter adapter;
    /**
     * Copied from the adapter when the footer holder is created, so later changes to the adapter's
     * own flag do not reach this listener.
     */
    public final boolean loadMore;

    public FooterClickListener(PlayListAdapter.FooterViewHolder holder, PlayListAdapter adapter, boolean loadMore) {
        this.holder = holder;
        this.adapter = adapter;
        this.loadMore = loadMore;
    }

    @Override
    public void onClick(View view) {
        if(view instanceof FeedFooterView) {
            if (loadMore || null != adapter.clickListener) {
                if (null != adapter.footerView) {
                    // The state is written to the adapter first, so a later rebind of the footer
                    // shows state 1 rather than the older value.
                    adapter.footerState = 1;
                    adapter.footerView.setState(adapter.footerState, adapter.classicStyle);
                }
                if (null != adapter.clickListener) {
                    adapter.clickListener.onClick(view);
                }
            }
        }
    }
}
