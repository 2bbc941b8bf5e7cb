/*
 * Applies a loaded MiniDetailResponse to its FeedVideoItem once the adapter's Handler runs it. The
 * response is cached in the item's extra field, which bindItemView and onPageSelected check to
 * skip reloading. The callback is then told the item played, and pager children showing an item
 * with no metadata switch to the offline view.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import com.baidu.searchbox.feed.model.FeedVideoItem;

public class LoadedVideoTask
        implements Runnable {
    public final LoadCallbackAdapter outer;
    public final FeedVideoItem item;
    public final MiniDetailResponse loaded;

    public LoadedVideoTask(LoadCallbackAdapter outer, FeedVideoItem item, MiniDetailResponse loaded) {
        this.outer = outer;
        this.item = item;
        this.loaded = loaded;
    }

    @Override
    public void run() {
        item.extra = this.loaded;
        if (MiniDetailAdapter.getCallback(outer.owner) != null) {
            MiniDetailAdapter.ItemHolder holder = MiniDetailAdapter.getCurrentHolder(outer.owner);
            // Fires only for the item on the page at the adapter's current position; a response
            // arriving after the user has paged away is cached without notifying.
            if (holder != null && holder.itemData == item) {
                MiniDetailAdapter.getCallback(outer.owner).onItemPlayed(holder.itemData);
            }
        }
        if (this.loaded.data != null && this.loaded.data.noMeta) {
            for (int i = 0; i < MiniDetailAdapter.getPager(outer.owner).getChildCount(); i++) {
                MiniDetailAdapter.PageItemView pageItem = (MiniDetailAdapter.PageItemView) MiniDetailAdapter.getPager(outer.owner).getChildAt(i);
                if (((MiniDetailAdapter.ItemHolder) pageItem.getTag()).itemData == item) {
                    pageItem.showOffline();
                }
            }
        }
    }
}
