/*
 * Click handler for one hot-word cell. It runs the item's command in the template's host context.
 * When the cell was showing a flag, it passes the tab id to the feed context's setTabId and clears
 * and hides the cell's flag. It then sets the model's menu hint from the item's cmdPos and
 * forwards the click to the owning template's onClick.
 */
package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.searchbox.feed.IFeedContext;
import com.baidu.searchbox.feed.model.FeedItemDataMenu;

public class HotWordItemClickListener implements View.OnClickListener {
    public final HotWordTemplate owner;
    public final IFeedContext feedContext;
    public final FeedItemDataMenu.MenuItem2 item;
    public final boolean skipFlag;
    public final String text;
    public final TextEndsWithTextFlagView flagTextView;
    public final FeedItemDataMenu model;

    public HotWordItemClickListener(HotWordTemplate owner, IFeedContext feedContext, FeedItemDataMenu.MenuItem2 item, boolean skipFlag, String text, TextEndsWithTextFlagView flagTextView, FeedItemDataMenu model) {
        this.owner = owner;
        this.feedContext = feedContext;
        this.item = item;
        this.skipFlag = skipFlag;
        this.text = text;
        this.flagTextView = flagTextView;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        feedContext.invokeCommand(HotWordTemplate.getHostContext(owner), item.cmd);
        if (!skipFlag) {
            feedContext.setTabId(text);
            flagTextView.setFlagText("");
            flagTextView.setShowFlag(false);
        }
        model.setMenuHint(item.cmdPos);
        owner.onClick(owner);
    }
}
