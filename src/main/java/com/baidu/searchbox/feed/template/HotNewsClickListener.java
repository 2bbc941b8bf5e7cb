/*
 * Handles a tap on one hot-news entry. It marks the entry checked and runs the entry's command
 * through the feed context when the command is non-empty; when the owning template's delegate has
 * a feed model, it also reports a "clk" action with that model's position and the entry's ext
 * value.
 */
package com.baidu.searchbox.feed.template;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.feed.model.FeedItemDataMenu;

public class HotNewsClickListener implements HotNewsView.OnHotNewsClickListener {
    public final HotNewsTemplate owner;

    public HotNewsClickListener(HotNewsTemplate owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position, FeedItemDataMenu.MenuItem2 item) {
        item.checked = true;
        if (!TextUtils.isEmpty(item.cmd)) {
            FeedState.getFeedContext().invokeCommand(HotNewsTemplate.getHostContext(owner), item.cmd);
        }

        if (owner.delegate != null && owner.delegate.feedModel != null) {
            FeedDataReportUtils.reportActionWithExtra(owner.delegate.feedModel, null,
                    "clk", owner.delegate.feedModel.position, null,
                    "ext", item.ext);
        }
    }
}
