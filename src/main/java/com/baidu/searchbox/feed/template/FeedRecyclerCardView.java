/*
 * Binds a horizontally scrolling card of list items from an ItemListFeedItem to the RecyclerView
 * and reports user scrolls as UBC event "256". bind runs the parent bind first, then checks the
 * item. Only a list of 5 to 10 entries gets a new adapter, a click listener and a scroll listener.
 * The static reportUserScroll gives the scroll listener access to the private report method.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.ItemListFeedItem;

import java.util.HashMap;
import java.util.List;

/**
 * Template style:: starhscroll
 *
 */
public class FeedRecyclerCardView extends FeedHScrollView implements View.OnClickListener {
    public Context mContext;

    // Lets the scroll listener reach the private report method.
    public static void reportUserScroll(FeedRecyclerCardView cardView, String unitId, String exts) {
        cardView.reportScroll(unitId, exts);
    }

    public FeedRecyclerCardView(final Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void bind(FeedBaseModel model, boolean isNightTheme, final boolean showLabel, boolean
            showDivider) {
        super.bind(model, isNightTheme, showLabel, showDivider);
        // The card itself takes no clicks; item taps go through the listener added to the adapter
        // below.
        setClickable(false);

        if (model.itemData == null || !(model.itemData instanceof ItemListFeedItem)) {
            return;
        }
        ItemListFeedItem itemListFeedItem = (ItemListFeedItem) model.itemData;
        if (itemListFeedItem.items == null) {
            return;
        }
        List<ItemListFeedItem.ListItem> listItems = itemListFeedItem.items;
        // Bounds are inclusive: 5 or 10 items bind, while 4 or 11 return and leave the views as
        // the parent bind left them.
        if (listItems.isEmpty() || listItems.size() < 5 || listItems.size() > 10) {
            return;
        }

        dividerView.setVisibility(GONE);
        titleView.setText(model.itemData.title);
        titleView.setBackgroundResource(R.drawable.feed_tpl_item_bg_1);
        StarHscrollAdapter adapter = new StarHscrollAdapter(model, listItems, presenter, mContext);
        recyclerView.setAdapter(adapter);
        adapter.clearClickListeners();
        adapter.addClickListener(new FeedCardItemClickListener(this));
        // The RecyclerView outlives each bind, so old listeners are removed first to stop one
        // scroll sending several reports.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new FeedCardScrollListener(this));
    }

    private void reportScroll(String unitId, String exts) {
        HashMap<String, String> vidPair = new HashMap(4);
        vidPair.put("type", "user_scroll");
        vidPair.put("unitId", unitId);
        vidPair.put("exts", exts);

        // The id is "video" only when presenter, its feedModel and a "video" sourceType are all
        // present; a null presenter or model compares "feed", giving "feed".
        String eventId =
                "video".equals(presenter != null && presenter.feedModel != null ? presenter.feedModel.sourceType :
                        "feed") ? "video" : "feed";
        FeedState.getFeedContext().onUbcEvent("256", vidPair, eventId);
    }
}
