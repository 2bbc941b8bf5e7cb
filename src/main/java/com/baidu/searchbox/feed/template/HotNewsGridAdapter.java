/*
 * Backs a four-cell grid of hot news headlines held by a HotNewsView, taking one block of four
 * entries from its newsList at a time. getCount reports four cells once the list has at least four
 * entries, and getHotNewsItem maps a cell to an entry from the view's switch count. getView reuses
 * cell views through a tag holder. It sets trimmed text, a read or unread colour from the entry's
 * checked flag and per-cell padding, and attaches a click listener bound to the current entry.
 * Because the entry is looked up at bind time, the same cell shows a different headline once the
 * switch count changes.
 */
package com.baidu.searchbox.feed.template;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedItemDataMenu;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class HotNewsGridAdapter extends BaseAdapter {
    /**
     * Checked first in the methods below: a non-null result from its invoke call is returned in
     * place of the method's own work.
     */
    public static Interceptable $ic;
    /**
     * Source of the news list, the switch count, the context and resources, read on every call
     * rather than copied.
     */
    public final HotNewsView hotNewsView;

    class HotNewsGridViewHolder {
        public static Interceptable $ic;
        public TextView mTextView;

        public HotNewsGridViewHolder() {
        }
    }

    public HotNewsGridAdapter(HotNewsView view) {
        this.hotNewsView = view;
    }

    @Override
    public int getCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14398, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Integer division: 3 entries give 0 groups and an empty grid, while 4 to 7 entries give
        // one group.
        if (this.hotNewsView.newsList == null || this.hotNewsView.newsList.size() / 4 <= 0) {
            return 0;
        }
        // Always four cells, so entries past the last full group of four are never shown; with 10
        // entries, entries 8 and 9 never appear.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        // Returns the news entry, using the same mapping as getView.
        return getHotNewsItem(position);
    }

    @Override
    public long getItemId(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(14400, this, position);
            if (result != null) {
                return result.longValue;
            }
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = position;
            args[1] = convertView;
            args[2] = parent;
            InterceptResult result = interceptable.invokeCommon(14401, this, args);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        HotNewsGridViewHolder holder;
        // New cells inflate the layout and store their TextView in a holder kept as the view's
        // tag, and recycled cells read it back.
        if (convertView == null) {
            holder = new HotNewsGridViewHolder();
            convertView = LayoutInflater.from(this.hotNewsView.getContext()).inflate(FeedResources.LayoutRes.feed_hot_news_grid_item, parent, false);
            holder.mTextView = (TextView) convertView.findViewById(FeedResources.IdRes.feed_hot_news_text);
            holder.mTextView.setBackground(this.hotNewsView.getResources().getDrawable(FeedResources.DrawableIds.feed_tpl_hot_news_selector));
            convertView.setTag(holder);
        } else {
            holder = (HotNewsGridViewHolder) convertView.getTag();
        }
        FeedItemDataMenu.MenuItem2 item = getHotNewsItem(position);
        // Null or empty text becomes an empty string, so a recycled cell does not keep its
        // previous headline.
        if (!TextUtils.isEmpty(item.text)) {
            holder.mTextView.setText(item.text.trim());
        } else {
            holder.mTextView.setText("");
        }
        // A checked entry gets the read colour, all others the normal text colour.
        if (item.checked) {
            holder.mTextView.setTextColor(this.hotNewsView.getContext().getResources().getColor(FeedResources.ColorIds.feed_hot_news_read_text_color));
        } else {
            holder.mTextView.setTextColor(this.hotNewsView.getContext().getResources().getColor(FeedResources.ColorIds.feed_hot_news_text_color));
        }
        int padding1 = this.hotNewsView.getContext().getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1);
        int padding2 = this.hotNewsView.getContext().getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m2);
        int padding3 = this.hotNewsView.getContext().getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m3);
        // heightModify is subtracted from both the top and bottom padding of every cell.
        int heightModify = this.hotNewsView.getContext().getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_hot_news_modify);
        // Cells 0 and 1 use m2 above and m3 below, and cells 2 and 3 swap them; cells 1 and 3 also
        // get m1 on the right while 0 and 2 get none, and other positions keep their old padding.
        switch (position) {
            case 0:
                holder.mTextView.setPadding(padding1, padding2 - heightModify, 0, padding3 - heightModify);
                break;
            case 1:
                holder.mTextView.setPadding(padding1, padding2 - heightModify, padding1, padding3 - heightModify);
                break;
            case 2:
                holder.mTextView.setPadding(padding1, padding3 - heightModify, 0, padding2 - heightModify);
                break;
            case 3:
                holder.mTextView.setPadding(padding1, padding3 - heightModify, padding1, padding2 - heightModify);
                break;
            default:
                break;
        }
        // A new listener on each bind captures this position and entry, so a recycled view never
        // acts on its previous item.
        holder.mTextView.setOnClickListener(new HotNewsItemClickListener(this, holder, position, item));
        return convertView;
    }

    // News are shown four at a time; the switch count picks the current group
    public FeedItemDataMenu.MenuItem2 getHotNewsItem(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(14402, this, position);
            if (result != null) {
                return (FeedItemDataMenu.MenuItem2) result.objValue;
            }
        }
        // Needs at least four entries: with fewer, groupCount is 0 and the modulo below throws
        // ArithmeticException, a case getCount avoids by reporting no cells.
        int groupCount = this.hotNewsView.newsList.size() / 4;
        // With 10 entries groupCount is 2; a switch count of 3 gives 3 % 2 = 1, so positions 0 to
        // 3 map to entries 4 to 7.
        return this.hotNewsView.newsList.get(this.hotNewsView.getSwitchTime() % groupCount * 4 + position);
    }
}
