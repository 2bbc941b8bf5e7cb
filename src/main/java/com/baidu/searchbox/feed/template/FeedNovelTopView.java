/*
 * Shows a row of novel entries whose item views come from a pool that grows to the largest item
 * count seen and never shrinks. initialize inflates the card and pre-fills the pool with three
 * items. bind first makes sure the pool covers every item and fills each item's cover, title,
 * click listener and background. It then rebuilds fixContentLayout with the used items, separated
 * by weighted spacer views.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataNovel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedNovelTopView extends FeedRelativeLayout {

    public LinearLayout fixContentLayout;
    /**
     * Pool of detached item views; entries beyond the current item count stay in the list but are
     * not added to the container.
     */
    public List<View> topItemViews;

    public FeedNovelTopView(Context context) {
        this(context, null);
    }

    public FeedNovelTopView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FeedNovelTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize(Context context) {
        super.initialize(context);
        LayoutInflater.from(context).inflate(FeedResources.LayoutRes.feed_tpl_novel_top, this);
        fixContentLayout = (LinearLayout) findViewById(FeedResources.IdRes.feed_tpl_novel_fix_content);

        topItemViews = new ArrayList<>();
        ensureItemViews(3);
    }

    @Override
    public void bind(FeedBaseModel feedModel, boolean paused, boolean isMenuEnabled, boolean fetchFeed) {
        super.bind(feedModel, paused, isMenuEnabled, fetchFeed);
        FeedItemDataNovel dataNovel = (FeedItemDataNovel) feedModel.itemData;
        int showCount = dataNovel.items.size();
        // Grows the pool when the data has more items than views, so every item gets a view; no
        // upper limit is applied.
        ensureItemViews(showCount);

        for (int i = 0; i < showCount; i++) {
            final FeedItemDataNovel.FeedItemDataNovelItem coreItem = dataNovel.items.get(i);
            View topItem = topItemViews.get(i);

            FeedTemplateImpl.FeedImageHolder holder = new FeedTemplateImpl.FeedImageHolder();
            holder.imageView = (SimpleDraweeView) topItem.findViewById(FeedResources.IdRes.tpl_novel_bookshelf_item_cover);
            FeedTemplateImpl.loadCoverImage(getContext(), coreItem.icon, holder, paused, feedModel);

            TextView titleView = (TextView) topItem.findViewById(FeedResources.IdRes.tpl_novel_bookshelf_item_title);
            titleView.setTextColor(getResources().getColor(FeedResources.ColorIds.feed_title_txt_color_cr));
            titleView.setText(coreItem.text);

            // Unlike the bookshelf rows, the position passed here is 0-based.
            topItem.setOnClickListener(new FeedNovelTopClickListener(this, coreItem, feedModel, i));
            topItem.setBackground(new FeedNovelTopStateDrawable(this, topItem));
        }

        // Clearing first detaches every pooled view, so each can be added again without already
        // having a parent, and drops items left from a larger earlier bind.
        fixContentLayout.removeAllViews();
        for (int i = 0; i < showCount; i++) {
            // Spacers go only between neighbours and share leftover space equally: three items
            // give item, spacer, item, spacer, item, five children in all.
            if (i > 0) {
                View margin = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.weight = 1;
                fixContentLayout.addView(margin, lp);
            }
            fixContentLayout.addView(topItemViews.get(i));
        }
    }

    private void ensureItemViews(int count) {
        if (topItemViews.size() < count) {
            for (int i = topItemViews.size(); i < count; i++) {
                // Inflated with a null root, so the item's root layout attributes are not kept and
                // addView later gives it the container's default params.
                topItemViews.add(LayoutInflater.from(getContext()).inflate(FeedResources.LayoutRes.feed_tpl_novel_top_item, null));
            }
        }
    }

    void reportClick(FeedBaseModel feedModel, int pos) {
        HashMap<String, String> params = new HashMap<>();
        params.put("from", "feed");
        params.put("type", "click");
        params.put("page", "novel_list");
        params.put("source", "jingang");
        // Same map as the bookshelf report except the source value; a negative pos leaves out
        // "value".
        if (pos >= 0) {
            params.put("value", String.valueOf(pos));
        }
        FeedState.getFeedContext().onUbcEvent("528", params, "feed");
    }

}
