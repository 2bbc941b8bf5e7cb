/*
 * Backs a grid of head-portrait images with a list of HeadPortraitData and draws each item as a
 * PortraitGridImageView. addDatas merges new items into the list without duplicates and refreshes
 * the grid. getView binds the item at a position and shows it pressed when that position equals
 * mSelectedImagePosition. That field stays -1, meaning nothing is pressed, until something assigns
 * it. The list is created in the constructor, so the null checks in the accessors matter only if
 * mItems is later set to null.
 */
package com.baidu.android.app.account.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.android.app.account.PortraitGridImageView;
import com.baidu.android.app.account.data.PortraitDataManager;
import com.baidu.searchbox.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Portrait gridview adapter for setting page.
 */
public class PortraitSettingGridAdapter extends BaseAdapter {

    /**
     * Debug switch.
     */
    public static final boolean DEBUG = AppConfig.isDebug();
    /**
     * Log tag.
     */
    public static final String TAG = "PortraitGridAdapter";
    /**
     * Portrait items.
     */
    public ArrayList<PortraitDataManager.HeadPortraitData> mItems;
    /**
     * mContext.
     */
    public Context mContext;
    /**
     * Position of the selected image, -1 if none.
     */
    public int mSelectedImagePosition = -1;

    /**
     * constructor
     *
     * @param context the context
     */
    public PortraitSettingGridAdapter(Context context) {
        mContext = context;
        mItems = new ArrayList<PortraitDataManager.HeadPortraitData>();
    }

    /**
     * Adds the items not yet contained and refreshes the view.
     *
     * @param items items to add
     */
    public void addDatas(List<PortraitDataManager.HeadPortraitData> items) {
        // Null or empty input leaves the list untouched and triggers no refresh.
        if (items != null && items.size() > 0) {
            for (PortraitDataManager.HeadPortraitData tmp : items) {
                // Duplicates are judged by HeadPortraitData's equals; items already present keep
                // their place, and new ones are appended in input order.
                if (!mItems.contains(tmp)) {
                    mItems.add(tmp);
                }
            }
            // The grid is notified once per batch, even if every item in it was already present.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (mItems == null) ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list, the position itself is returned as the item.
        return (mItems == null) ? position : mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mItems != null) {
            PortraitDataManager.HeadPortraitData tmp = mItems.get(position);
            Context ctx = mContext;
            PortraitGridImageView view = null;
            if (convertView == null) {
                view = new PortraitGridImageView(ctx);
                view.setData(tmp);
                convertView = (View) view;
            } else if (convertView instanceof PortraitGridImageView) {
                view = (PortraitGridImageView) convertView;
                view.setData(tmp);
            }
            // The theme is reapplied on every bind, so recycled views pick up the current theme.
            view.updateTheme();
            // Both branches set the pressed state because a recycled view may still carry the
            // state of its previous position. For example, with mSelectedImagePosition 2, position
            // 2 is shown pressed, and a view reused from it for position 5 is cleared.
            if (position == mSelectedImagePosition) {
                if (view != null) {
                    view.setViewPressed(true);
                }
            } else {
                if (view != null) {
                    view.setViewPressed(false);
                }
            }
        } else {
            // With no list, the convertView passed in is returned as is.
            if (DEBUG) {
                Log.e(TAG, " getView but the mItems is null!");
            }
        }
        return convertView;
    }

}
