/*
 * Supplies the rows of a dropdown popup to a list view. Count, item and view are read from the
 * popup's shared items list on every call, so they track its current contents. getView reuses rows
 * through a ViewHolder kept in each row's tag and fills title, color and icon from the
 * DropdownItem. It then picks a background drawable from the row's place in the list, so the first
 * and last rows get top and bottom shapes.
 */
package com.baidu.searchbox.feed.widget.dropdown;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.widget.menu.DropdownItem;

public class DropdownAdapter extends BaseAdapter {
    public final DropdownPopupWindow popup;
    public final LayoutInflater inflater;

    public DropdownAdapter(DropdownPopupWindow popupWindow, LayoutInflater inflater) {
        this.popup = popupWindow;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        // The count comes straight from popup.items, so the adapter keeps no copy of the list.
        return popup.items.size();
    }

    @Override
    public Object getItem(int position) {
        return popup.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DropdownPopupWindow.ViewHolder holder;
        // A new row is inflated and its child views are looked up once. The holder is stored as
        // the row's tag, so reused rows skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(
                    FeedResources.LayoutRes.feed_dropdown_pop_item, null);
            holder = popup.new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(
                    FeedResources.IdRes.dropdown_item_icon);
            holder.titleView = (TextView) convertView.findViewById(
                    FeedResources.IdRes.dropdown_item_text);
            holder.container = (LinearLayout) convertView.findViewById(
                    FeedResources.IdRes.item_body);
            convertView.setTag(holder);
        } else {
            holder = (DropdownPopupWindow.ViewHolder) convertView.getTag();
        }

        DropdownItem item = (DropdownItem) getItem(position);
        if (item != null) {
            // Appending an empty string turns a null description into the text "null" instead of
            // failing.
            holder.titleView.setText(item.mDesc + "");
            if (item.selected) {
                holder.titleView.setTextColor(popup.contextRef.get().getResources().getColor(FeedResources.ColorIds.feed_bar_like_yes_color));
            } else {
                holder.titleView.setTextColor(popup.contextRef.get().getResources().getColor(FeedResources.ColorIds.black));
            }
            // The item's position field is passed as a drawable resource id.
            holder.iconView.setImageDrawable(popup.contextRef.get().getResources().getDrawable(item.position));
        }
        // The background follows list size and row. A single item gets the round shape. Otherwise
        // row 0 gets the top shape and the last row gets the bottom shape. With three or more
        // items, the middle rows get the rect shape; for five items, rows 1 to 3 are rect.
        if (popup.items.size() == 1) {
            holder.container.setBackground(popup.contextRef.get().getResources().getDrawable(FeedResources.DrawableIds.feed_dropdown_pop_round_selector));
        } else if (popup.items.size() == 2) {
            if (position == 0) {
                holder.container.setBackground(popup.contextRef.get().getResources().getDrawable(FeedResources.DrawableIds.feed_dropdown_pop_top_selector));
            } else if (position == popup.items.size() - 1) {
                holder.container.setBackground(popup.contextRef.get().getResources().getDrawable(FeedResources.DrawableIds.feed_dropdown_pop_bottom_selector));
            }
        } else {
            if (position == 0) {
                holder.container.setBackground(popup.contextRef.get().getResources().getDrawable(FeedResources.DrawableIds.feed_dropdown_pop_top_selector));
            } else if (position == popup.items.size() - 1) {
                holder.container.setBackground(popup.contextRef.get().getResources().getDrawable(FeedResources.DrawableIds.feed_dropdown_pop_bottom_selector));
            } else {
                holder.container.setBackground(popup.contextRef.get().getResources().getDrawable(FeedResources.DrawableIds.feed_dropdown_pop_rect_selector));
            }
        }
        return convertView;
    }
}
