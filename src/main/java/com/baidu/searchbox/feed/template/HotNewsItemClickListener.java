/*
 * Handles a tap on one cell of the hot news grid. It marks the cell's text in the read colour,
 * then maps the cell's position within the current page to an index in the full news list and
 * passes it to the grid view's item listener.
 */
package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedItemDataMenu;
import com.baidu.titan.runtime.Interceptable;

public class HotNewsItemClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final HotNewsGridAdapter hotNewsTemplate;
    public final HotNewsGridAdapter.HotNewsGridViewHolder holder;
    public final FeedItemDataMenu.MenuItem2 item;
    public final int position;

    public HotNewsItemClickListener(HotNewsGridAdapter hotNewsTemplate, HotNewsGridAdapter.HotNewsGridViewHolder holder, int position, FeedItemDataMenu.MenuItem2 item) {
        this.hotNewsTemplate = hotNewsTemplate;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(14404, this, v) == null) {
            // The read colour is set even when no item listener is attached.
            this.holder.mTextView.setTextColor(this.hotNewsTemplate.hotNewsView.getContext().getResources().getColor(FeedResources.ColorIds.feed_hot_news_read_text_color));
            if (this.hotNewsTemplate.hotNewsView.clickListener != null) {
                // Four items make up one page, so newsList must hold at least four entries or the
                // modulo below divides by zero.
                int pageNum = this.hotNewsTemplate.hotNewsView.newsList.size() / 4;
                // Worked example: 12 items give 3 pages; a switch time of 4 gives 4 % 3 = 1, so
                // page offset 4, and cell position 2 maps to index 6.
                this.hotNewsTemplate.hotNewsView.clickListener.onItemClick(v, (this.hotNewsTemplate.hotNewsView.getSwitchTime() % pageNum) * 4 + this.position, this.item);
            }
        }
    }
}
