/*
 * Reports which items of a horizontal card list the user has scrolled into view. Only when
 * scrolling settles does it walk the model's ItemListFeedItem items from index 0 through the last
 * visible position. It collects the ext of each item not yet flagged isChecked, flags that item,
 * and passes the batch to FeedRecyclerCardView.reportUserScroll. Because the flag is stored on the
 * model items themselves, an item already flagged is skipped on later scrolls.
 */
package com.baidu.searchbox.feed.template;

import android.support.v7.widget.RecyclerView;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.ItemListFeedItem;

import java.util.List;

/**
 *  FeedCardScrollListener
 *
 */
public class FeedCardScrollListener extends RecyclerView.OnScrollListener {

    public final FeedRecyclerCardView cardView;

    public FeedCardScrollListener(final FeedRecyclerCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (cardView.presenter.feedModel == null) {
            return;
        }
        FeedBaseModel feedBaseModel = cardView.getFeedModel();
        if (feedBaseModel.itemData == null || !(feedBaseModel.itemData instanceof ItemListFeedItem)) {
            return;
        }
        ItemListFeedItem itemListFeedItem = (ItemListFeedItem) feedBaseModel.itemData;
        if (itemListFeedItem.items == null) {
            return;
        }
        List<ItemListFeedItem.ListItem> listItems = itemListFeedItem.items;
        if (listItems.size() <= 0) {
            return;
        }
        // The loop covers indices 0 through this position inclusive; for example, a last visible
        // position of 3 checks items 0 to 3. NO_POSITION (-1) makes it run zero times.
        int lastItemPosition = cardView.layoutManager.findLastVisibleItemPosition();

        org.json.JSONArray jsonArray = new org.json.JSONArray();
        // collect items up to the last position that were not reported yet
        for (int i = 0; i < lastItemPosition + 1; i++) {
            if (listItems.get(i) != null) {
                ItemListFeedItem.ListItem item = listItems.get(i);
                if (!item.isChecked) {
                    jsonArray.put(item.ext);
                    item.isChecked = true;
                }
            }

        }
        // No event is sent when every visible item was already flagged.
        if (jsonArray.length() > 0) {
            FeedRecyclerCardView.reportUserScroll(cardView, feedBaseModel.id, jsonArray.toString());
        }
    }

}
