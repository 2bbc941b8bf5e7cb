/*
 * Shows a horizontal row of image tiles taken from a TabImageGroup, with a change button that
 * pages to the next set. updateTitle first rebuilds the row of FeedComContItemView children to
 * match imageNum. bindData and showNextItems then bind imageNum consecutive items, starting at the
 * group's currentIndex, one per child. currentIndex lives on the model, so the page shown survives
 * rebinding. Clicks on the change button page forward, clicks on a tile post an ItemViewHolder on
 * RxBus with the tile's position, and other clicks go to the delegate.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.event.ItemViewHolder;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.tabcard.TabCardItem;
import com.baidu.searchbox.feed.model.tabcard.TabImageGroup;

import java.util.ArrayList;

public class FeedComContView extends NewsFeedBaseView {

    public boolean nightMode;
    public LinearLayout tabsContainer;
    /**
     * Tiles in left-to-right order; after a bind, tile i holds the item at currentIndex + i.
     */
    public ArrayList<FeedComContItemView> itemViews;
    public TextView changeButton;
    /**
     * Last item bound by either loop, which is the rightmost tile's item.
     */
    public TabCardItem currentItem;



    public FeedComContView(Context context) {
        this(context, null);
    }

    public FeedComContView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedComContView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(
                FeedResources.LayoutRes.feed_tpl_common_content, this);
    }

    @Override
    protected void initViews(Context context) {
        mTitle.setMaxLines(1);
        tabsContainer = (LinearLayout) findViewById(FeedResources.IdRes.feed_template_tabs_id);
        Drawable dr= getResources().getDrawable(FeedResources.DrawableIds.feed_tab_recommend_change_button_icon);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first or the icon would have no area to draw in.
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());

        changeButton = (TextView) findViewById(FeedResources.IdRes.feed_template_com_cont_change);
        changeButton.setCompoundDrawables(dr, null,null,null);
        changeButton.setGravity(Gravity.CENTER_VERTICAL);
        // This view listens to the button and, through createItemViews, to every tile; onClick
        // tells them apart.
        changeButton.setOnClickListener(this);
        itemViews = new ArrayList<FeedComContItemView>();
    }

    @Override
    protected void bindExtra(FeedBaseModel feedModel) {
    }

    @Override
    protected void updateTitle(FeedBaseModel feedModel, boolean isNightMode) {
        // The cast assumes a TabImageGroup model. Tiles are created before the base class updates
        // the title.
        TabImageGroup imageGroup = (TabImageGroup) feedModel.itemData;
        int imageNum = imageGroup.imageNum;
        createItemViews(imageNum);
        super.updateTitle(feedModel, isNightMode);
    }

    @Override
    protected void bindData(FeedBaseModel feedModel, boolean nightMode) {
        this.nightMode = nightMode;
        // The card itself is not clickable; the tiles and the change button take the clicks.
        setClickable(false);

        if (feedModel == null || feedModel.itemData == null || !(feedModel.itemData instanceof TabImageGroup)) {
            return;
        }
        TabImageGroup imageGroup = (TabImageGroup) feedModel.itemData;
        int itemCount = imageGroup.items.size();
        int imageNum = imageGroup.imageNum;
        // An index past the end, for example after the list shrank, restarts paging from the first
        // item.
        if (imageGroup.currentIndex >= itemCount) {
            imageGroup.currentIndex = 0;
        }
        // Relies on createItemViews having built imageNum tiles. The position passed down becomes
        // each tile's tag.
        for(int i=0; i<imageNum; i++) {
            int position = imageGroup.currentIndex + i;
            currentItem = imageGroup.items.get(position);
            FeedComContItemView itemView = itemViews.get(i);
            itemView.bindData(feedModel, currentItem, this.nightMode, position);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == FeedResources.IdRes.feed_template_com_cont_change) {
            Log.i("feed_multiple_image", "change");
            showNextItems();
        } else if (v instanceof FeedComContItemView) {
            int position = 0;
            // The tile's tag is the item position set in FeedComContItemView.bindData; without an
            // Integer tag, position 0 is reported.
            if (v.getTag() != null && v.getTag() instanceof Integer) {
                position = (int) v.getTag();
            }
            ItemViewHolder holder = new ItemViewHolder(8);
            holder.type = 8;
            holder.position = position;
            holder.view = v;
            holder.object = delegate.feedModel;
            holder.label = delegate.feedModel.channelId;
            RxBus.post(holder);
        } else {
            delegate.onClick(v);
        }
    }

    private void showNextItems() {
        FeedBaseModel feedModel = getFeedModel();

        if (feedModel == null || feedModel.itemData == null || !(feedModel.itemData instanceof TabImageGroup) || itemViews == null) {
            return;
        }

        TabImageGroup imageGroup = (TabImageGroup) feedModel.itemData;
        int itemCount = imageGroup.items.size();
        int imageNum = imageGroup.imageNum;
        // Advances a whole page and wraps to 0 when the next page would not fit. With 7 items and
        // 3 per page the index goes 0, then 3, then 6; since 6 + 3 > 7 it resets to 0, so only
        // full pages are shown.
        imageGroup.currentIndex += imageNum;
        if (imageGroup.currentIndex + imageNum > itemCount) {
            imageGroup.currentIndex = 0;
        }
        for(int i=0; i<imageNum; i++) {
            int position = imageGroup.currentIndex + i;
            currentItem = imageGroup.items.get(position);
            FeedComContItemView itemView = itemViews.get(i);
            itemView.bindData(feedModel, currentItem, nightMode, position);
        }
    }

    private void createItemViews(int imageNum) {
        int availableImageWidth = calculateItemWidth(imageNum);
        // Children are rebuilt only when the count changes, so rebinding with the same imageNum
        // reuses the existing tiles.
        if (itemViews.size() != imageNum) {
            tabsContainer.removeAllViews();
            itemViews.clear();
            for(int i=0; i<imageNum; i++) {
                FeedComContItemView itemView = new FeedComContItemView(getContext());
                // Equal weights share the row between tiles; every tile after the first gets an m4
                // left gap.
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                itemParams.weight = 1;
                if (i != 0) {
                    itemParams.leftMargin = getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m4);
                }
                itemView.setAvailableImageWidth(availableImageWidth);
                itemViews.add(itemView);
                itemView.setOnClickListener(this);
                tabsContainer.addView(itemView, itemParams);
            }
        }
    }

    /**
     * Takes the display width, subtracts two m1 side margins and imageNum - 1 m4 gaps, and divides
     * by 4. For example, 1080 px, m1 45, m4 9 and 3 images give (1080 - 18 - 90) / 4 = 243.
     */
    private int calculateItemWidth(int imageNum) {
        int widthPixels = DisplayUtils.getDisplayWidth(getContext());
        int items = getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1)
                + getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1);
        int spaces = getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m4) * (imageNum - 1);
        int remaining = (widthPixels - spaces - items) / 4;
        Log.i("feed_multiple_image", "remaining=" + remaining);
        return remaining;
    }

}
