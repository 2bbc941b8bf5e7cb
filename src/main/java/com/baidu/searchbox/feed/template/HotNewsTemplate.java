/*
 * Feed card that lists hot-news entries. The constructor inflates the layout, wires the delegate's
 * label and divider views and colors both dividers. bind hands the menu items to the HotNewsView
 * and attaches the one click listener, and setPlaceholderVisible reapplies the divider color and
 * refreshes the list. HotNewsClickListener reads the host context and the delegate's feed model
 * back from this template.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedResources.ColorIds;
import com.baidu.searchbox.feed.FeedResources.IdRes;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataMenu;

public class HotNewsTemplate extends FeedRelativeLayout {
    public FeedItemDataMenu hotNewsModel;
    public HotNewsView hotNewsView;

    /**
     * Built once with the template and reattached on every bind.
     */
    public HotNewsView.OnHotNewsClickListener hotNewsClickListener = new HotNewsClickListener(this);

    public Context mContext;
    public View topDivider;
    public View bottomDivider;

    /**
     * Static accessor HotNewsClickListener uses to reach the context passed to the constructor.
     */
    public static Context getHostContext(HotNewsTemplate template) {
        return template.mContext;
    }

    public HotNewsTemplate(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(mContext).inflate(FeedResources.LayoutRes.feed_tpl_hot_news, this);
        hotNewsView = (HotNewsView) findViewById(IdRes.hot_news_view);
        delegate.labelView = (FeedLabelView) findViewById(IdRes.feed_template_base_news_op_bar);
        delegate.dividerView = findViewById(IdRes.feed_template_bottom_divider_id);
        // The template itself receives the unlike button's clicks.
        delegate.labelView.setUnlikeButtonOnClickListener(this);
        topDivider = findViewById(IdRes.vertical_divider_top);
        bottomDivider = findViewById(IdRes.vertical_divider_bottom);

        topDivider.setBackgroundColor(getResources().getColor(ColorIds.feed_hot_news_text_divider_color));
        bottomDivider.setBackgroundColor(getResources().getColor(ColorIds.feed_hot_news_text_divider_color));
    }

    @Override
    public void bind(FeedBaseModel feedModel, boolean classicStyle, boolean isRefresh, boolean isReadOnly) {
        super.bind(feedModel, classicStyle, isRefresh, isReadOnly);
        // For a null model, or one whose itemData is not a FeedItemDataMenu, only the super bind
        // runs and the list keeps its earlier entries.
        if (feedModel != null && feedModel.itemData != null && (feedModel.itemData instanceof FeedItemDataMenu)) {
            delegate.feedModel = feedModel;
            hotNewsModel = (FeedItemDataMenu) feedModel.itemData;
            hotNewsView.setNewsList(hotNewsModel.mItems);
            hotNewsView.setOnHotNewsClickListener(hotNewsClickListener);

            delegate.labelView.bindFeedModel(feedModel, classicStyle, isReadOnly);
        }
    }

    @Override
    public void setPlaceholderVisible(boolean visible) {
        // Both dividers get the same color resource as in the constructor, then the list, if
        // present, refreshes its adapter.
        super.setPlaceholderVisible(visible);
        topDivider.setBackgroundColor(getResources().getColor(ColorIds.feed_hot_news_text_divider_color));
        bottomDivider.setBackgroundColor(getResources().getColor(ColorIds.feed_hot_news_text_divider_color));
        if (hotNewsView != null) {
            hotNewsView.refreshAdapter();
        }
    }
}
