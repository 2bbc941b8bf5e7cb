/*
 * Click handler that runs a feed item's command through the feed context, using the host template
 * only for its context.
 */
package com.baidu.searchbox.feed.template;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedItemDataBlock;

/**
 * Invokes the item's command, if it has one, when clicked.
 */
public class FeedTemplateLinkClickListener implements View.OnClickListener {

    public final MoreCardTemplate host;
    public final FeedItemDataBlock item;

    public FeedTemplateLinkClickListener(MoreCardTemplate host, FeedItemDataBlock item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A null or empty cmd makes the click do nothing.
        if (!TextUtils.isEmpty(item.cmd)) {
            FeedState.getFeedContext().invokeCommand(host.getContext(), item.cmd);
        }
    }
}
