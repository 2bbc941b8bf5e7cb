/*
 * Binds a feed model whose item data is a TabGroup into a horizontal scrolling card. It hides the
 * divider, sets the title, and installs a TabRecommendAdapter over the group's items. It then
 * replaces any scroll listeners with one TabRecommendScrollListener that receives this view.
 * Static accessors expose the layout manager, the item list and the private scroll reporter to
 * code holding a card reference. Each reported scroll becomes a "user_scroll" UBC event carrying a
 * unit id and extra info.
 */
package com.baidu.searchbox.feed.template.tabopt;

import android.content.Context;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.model.tabgroup.TabGroup;
import com.baidu.searchbox.feed.model.tabgroup.TabItem;
import com.baidu.searchbox.feed.template.FeedHScrollView;
import com.baidu.searchbox.feed.widget.SafeLayoutManager;

import java.util.HashMap;
import java.util.List;

public class TabRecommendCardView extends FeedHScrollView {
    public boolean isTabSelected;
    public Context mContext;
    public TabGroup recommendModel;
    public List<TabItem> recommendItems;

    public static SafeLayoutManager getFeedWidget(TabRecommendCardView cardView) {
        return cardView.layoutManager;
    }

    /**
     * Only route from outside this class to the private sendUserScrollStat.
     */
    public static void reportUserScroll(TabRecommendCardView cardView, String unitId, String extInfo) {
        cardView.sendUserScrollStat(unitId, extInfo);
    }

    public static List<TabItem> getItems(TabRecommendCardView cardView) {
        return cardView.recommendItems;
    }

    public TabRecommendCardView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void bind(FeedBaseModel model, boolean inList, boolean enableSwipe, boolean immersed) {
        super.bind(model, inList, enableSwipe, immersed);
        // The inList flag is kept as isTabSelected and handed to the adapter below.
        isTabSelected = inList;
        setClickable(false); // disable this view for the click event
        // A null model or non-TabGroup data returns right after the super bind, so recommendModel
        // and recommendItems keep their values from any earlier bind.
        if (model == null || !(model.itemData instanceof TabGroup)) return;
        recommendModel = (TabGroup) model.itemData;
        recommendItems = recommendModel.items;
        // A null or empty item list returns before the title, adapter and listener are touched
        // here.
        if (recommendItems == null || recommendItems.isEmpty()) return;

        dividerView.setVisibility(GONE);
        titleView.setText(model.itemData.title);
        titleView.setBackgroundResource(FeedResources.DrawableIds.feed_tpl_item_bg_1);
        TabRecommendAdapter adapter = new TabRecommendAdapter(model, recommendItems, isTabSelected, mContext);
        recyclerView.setAdapter(adapter);

        // add scroll listener
        recyclerView.clearOnScrollListeners();
        // Because listeners are cleared just above, a rebound view carries only this listener for
        // the current model rather than one per bind.
        recyclerView.addOnScrollListener(new TabRecommendScrollListener(this, model));
    }

    /**
     * Builds a three-entry map and sends it as UBC event "256" under "feed"; a null unitId or
     * extInfo is stored as-is, since HashMap accepts nulls.
     */
    private void sendUserScrollStat(String unitId, String extInfo) {
        HashMap<String, String> value = new HashMap<>(3);
        value.put("type", "user_scroll");
        value.put("unitId", unitId);
        value.put("exts", extInfo);
        FeedState.getFeedContext().onUbcEvent("256", value, "feed");
    }
}
