/*
 * RecyclerView adapter that shows a list of recommended tabs as sliding cells, each a
 * TabRecommendItemView bound with the source "slide". The constructor computes one cell width from
 * the screen width and margins, each new holder applies it, and binding sets a right gap on every
 * cell except the last. Item ids are the positions.
 */
package com.baidu.searchbox.feed.template.tabopt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.tabgroup.TabItem;

import java.util.List;

public class TabRecommendAdapter extends RecyclerView.Adapter<TabRecommendAdapter.ItemViewHolder> {

    public Context mContext;
    /**
     * Kept as given, not copied; getItemCount and bindItemHolder read it directly, so it must be
     * non-null.
     */
    public List<TabItem> items;

    public FeedBaseModel feedModel;
    public boolean isFromCache;

    public int itemWidth;

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public TabRecommendAdapter(FeedBaseModel baseModel, List<TabItem> items, boolean isFromCache, Context context) {
        this.items = items;
        this.feedModel = baseModel;
        this.isFromCache = isFromCache;
        this.mContext = context;
        // With stable ids equal to positions, an id only refers to the same tab while the list is
        // not reordered.
        setHasStableIds(true);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int marginWidth1 = mContext.getResources().
                getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1);
        int marginWidth2 = mContext.getResources().
                getDimensionPixelSize(FeedResources.DimenRes.feed_template_m4);
        // Divides before multiplying, so the width is truncated to a multiple of 2, e.g. screen
        // 1080, m4 30 and m1 20 give (1080 - 60 - 20) / 5 * 2 = 400.
        itemWidth = (screenWidth - 2 * marginWidth2 - marginWidth1) / 5 * 2;
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against the parent without attaching gives the root layout params, which the
        // holder constructor dereferences to set the width.
        View view = inflater.inflate(FeedResources.LayoutRes.feed_tpl_recommend_slide_item, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItemHolder(ItemViewHolder holder, int position) {
        // The cast requires the slide item layout's root to be a TabRecommendItemView.
        TabRecommendItemView itemView = (TabRecommendItemView) holder.itemView;

        itemView.bindItem(items.get(position), isFromCache, feedModel, "slide");

        // The last cell gets no right gap, so the list ends flush.
        applyItemMargin(itemView, position == (getItemCount() - 1));


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void applyItemMargin(View itemView, boolean isLast) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Only margin-capable params are adjusted; other params are left alone.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;
            if (isLast) {
                lp.rightMargin = 0;
            } else {
                lp.rightMargin = mContext.getResources().getDimensionPixelOffset(FeedResources.DimenRes.feed_template_m4);
            }
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Inner (non-static) class so it can read the adapter's itemWidth.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = itemWidth;
            itemView.setLayoutParams(layoutParams);
        }
    }
}
