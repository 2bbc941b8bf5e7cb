/*
 * Opens the bookshelf tab of the novel home when the reclaim-success toast is clicked, using the
 * bonus view's context reached through the owning callback.
 */
package com.baidu.searchbox.discovery.novel.guide;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.util.Utility;

public class ShelfToastClickListener implements ToastBuilder.ToastClickCallback {
    public final BonusReclaimCallback owner;

    public ShelfToastClickListener(BonusReclaimCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onToastClick() {
        // The tab is passed by its ordinal, so this depends on BOOKSHELF's position in the
        // NovelTabs declaration.
        String command = NovelUtility.buildNovelTabCommand(NovelHomeActivity.NovelTabs.BOOKSHELF.ordinal(), "novel");
        Utility.invokeCommand(owner.host.getContext(), command);
    }
}
