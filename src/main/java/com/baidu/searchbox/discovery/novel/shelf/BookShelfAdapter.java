/*
 * Turns a list of bookshelf entries into rows for an Android list view. setItems copies the
 * entries into mItems and tells observers. getView binds each entry to a NovelBookShelfItemView,
 * reusing recycled rows and applying the shared edit flag and listeners. setInEditState does not
 * notify observers, so rows show a change only when they are next bound.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.discovery.novel.NovelBookShelfItemInfo;
import com.baidu.searchbox.discovery.novel.NovelBookShelfItemView;

import java.util.ArrayList;
import java.util.List;

public class BookShelfAdapter extends BaseAdapter {

    public static final String TAG = BookShelfAdapter.class.getSimpleName();

    public NovelBookShelfItemView.ItemClickListener mItemClickListener;
    public NovelBookShelfItemView.CountdownCallback mItemCheckListener;
    /**
     * setItems fills this list in place rather than replacing it, so the list returned by getItems
     * changes on later setItems calls.
     */
    public ArrayList<NovelBookShelfItemInfo> mItems = new ArrayList<NovelBookShelfItemInfo>();
    public boolean mInEditState = false;

    /**
     * A non-null list replaces the items and notifies observers. A null list empties the
     * items and notifies observers.
     */
    public void setItems(List<NovelBookShelfItemInfo> items) {
        if (items != null) {
            mItems.clear();
            mItems.addAll(items);
            notifyDataSetChanged();
        } else {
            mItems.clear();
            notifyDataSetChanged();
        }
    }

    public List<NovelBookShelfItemInfo> getItems() {
        return mItems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions, such as -1 or getCount(), yield null instead of throwing.
        return (position < 0 || position >= getCount()) ? null : mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NovelBookShelfItemView itemView = null;
        if (convertView == null) {
            convertView = itemView = new NovelBookShelfItemView(parent.getContext());
        } else if (convertView instanceof NovelBookShelfItemView) {
            itemView = (NovelBookShelfItemView) convertView;
            itemView.clear();
        }

        // Unlike getItem, this does not range-check position.
        NovelBookShelfItemInfo item = mItems.get(position);
        if (mItemCheckListener != null) {
            // The check listener goes on the data item, not the view, and an item keeps its old
            // listener when none is set.
            item.setListener(mItemCheckListener);
        }
        
        if (itemView != null) {
            itemView.setInEditState(mInEditState);
            itemView.setData(item);
            if (AppContextHolder.GLOBAL_DEBUG) Log.d(TAG, "setdata : " + item.toString());
            if (mItemClickListener != null) {
                itemView.setOnClickListener(mItemClickListener);
            }
            // Checkbox visibility follows the shared edit flag, while its checked state comes from
            // each item's own selection.
            itemView.setShowCheckBox(mInEditState);
            itemView.setCheckBoxSelected(item.isSelected());
            itemView.onNightModeChanged();
        }
        return convertView;
    }

    public void setOnItemCheckListener(NovelBookShelfItemView.CountdownCallback l) {
        this.mItemCheckListener = l;
    }
    public void setOnItemClickListener(NovelBookShelfItemView.ItemClickListener l) {
        this.mItemClickListener = l;
    }

    public void setInEditState(boolean inEdit) {
        this.mInEditState = inEdit;
    }
}
