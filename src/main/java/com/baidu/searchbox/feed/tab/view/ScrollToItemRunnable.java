/*
 * Finds the adapter position of the item with a given id and posts a ScrollToPositionRunnable for
 * it on the feed handler. Combination items match by the id of any of their sub-items, and all
 * other items match by their own id. Before posting, the index is shifted past an inserted item
 * and clamped so it never lands on the footer. A missing or empty list, or no match, posts
 * nothing.
 */
package com.baidu.searchbox.feed.tab.view;

import android.text.TextUtils;

import com.baidu.searchbox.feed.FeedLayout;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataMulti;

import java.util.ArrayList;
import java.util.List;

public class ScrollToItemRunnable implements Runnable{

    public final BaseFeedPageView pageView;
    public final String itemId;

    public ScrollToItemRunnable(BaseFeedPageView pageView, String itemId) {

        this.pageView = pageView;
        this.itemId = itemId;
    }

    @Override
    public void run() {
        ArrayList<FeedBaseModel> items = pageView.adapter.getFeedItems();
        if (items == null){
            return;
        }

        int size = items.size();
        if (size <= 0){
            return;
        }

        boolean hasTargetItem = false;
        int i;

        // The index is declared outside the loop, so after a break it holds the position of the
        // matching top-level entry.
        for (i = 0; i < size; i++){
            FeedBaseModel itemModel = items.get(i);
            if (itemModel == null){
                continue;
            }

            //combination layout check
            if (FeedLayout.COMBINATION == FeedLayout.getLayout(itemModel.templateId)
                    && itemModel.itemData != null
                    && itemModel.itemData instanceof FeedItemDataMulti) {

                // A combination entry matches when any non-null sub-item has the id, and the index
                // kept is the combination's own, not the sub-item's.
                FeedItemDataMulti miniItems = (FeedItemDataMulti) itemModel.itemData;
                List<FeedBaseModel> subItems = miniItems.items;
                boolean hasTextItem = false;
                if (subItems != null && subItems.size() > 0){
                    for (FeedBaseModel subItem : subItems){
                        if (subItem == null){
                            continue;
                        }

                        if (TextUtils.equals(subItem.id, itemId)){
                            hasTextItem = true;
                            break;
                        }
                    }
                }

                if (hasTextItem){
                    hasTargetItem = true;
                    break;
                }

            } else {     //normal item
                if (TextUtils.equals(itemModel.id, itemId)){
                    hasTargetItem = true;
                    break;
                }
            }
        }

        if (hasTargetItem){
            // Example: with insertPosition 3, a match at 3 or 4 moves down one row because the
            // inserted row sits ahead of it in the adapter, while a match at 2 stays.
            if (pageView.hasInsertedItem() && i >= pageView.insertPosition){
                i += 1;
            }

            boolean hasFooter = pageView.footerView != null;
            if (i < 0){
                i = 0;
            }

            // Example: with 10 adapter items and a footer, any index of 9 or more becomes 8, the
            // last row before the footer; without a footer it becomes 9.
            if (i >= pageView.adapter.getItemCount() - 1){
                i = hasFooter ? pageView.adapter.getItemCount() - 2 : pageView.adapter.getItemCount() - 1;
            }
            // The scroll is posted to the handler rather than run inline.
            FeedState.getHandler().post(new ScrollToPositionRunnable(this, i));
        }
    }
}
