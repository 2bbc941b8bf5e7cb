/*
 * setAdapter wraps a non-null adapter in FooterAdapter only when at least one footer was added
 * before the call. Otherwise the adapter goes to the grid unchanged. FooterAdapter reports the
 * wrapped count plus the footer count. It sends positions below the wrapped count to the wrapped
 * adapter and the rest into the shared footer list.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView that shows footer views after the adapter's items. Each footer takes the cells after
 * the last item; the footers are added before setAdapter, as with ListView.
 */
public class BdHeaderFooterGridView extends GridView {
    private final ArrayList<View> mFooterViews = new ArrayList<>();

    public BdHeaderFooterGridView(Context context) {
        super(context);
    }

    public BdHeaderFooterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BdHeaderFooterGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null || mFooterViews.isEmpty() ? adapter : new FooterAdapter(adapter));
    }

    /** Appends the footer views to the wrapped adapter's items. */
    private class FooterAdapter implements ListAdapter {
        private final ListAdapter mAdapter;

        FooterAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount() + mFooterViews.size();
        }

        @Override
        public Object getItem(int position) {
            return position < mAdapter.getCount() ? mAdapter.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < mAdapter.getCount() ? mAdapter.getItemId(position) : -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int count = mAdapter.getCount();
            // Positions past the items index the footer list: with 5 items and 2 footers, position
            // 6 gives footer 1. The footer instance is returned as it is, and convertView is
            // ignored.
            return position < count ? mAdapter.getView(position, convertView, parent) : mFooterViews.get(position - count);
        }

        @Override
        public int getItemViewType(int position) {
            // IGNORE_ITEM_VIEW_TYPE keeps the grid from recycling a footer view into an item
            // position.
            return position < mAdapter.getCount() ? mAdapter.getItemViewType(position) : IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public boolean isEmpty() {
            // Counts only the wrapped adapter, so a grid with footers but no items reports empty.
            return mAdapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Footer positions are never enabled (see isEnabled), so not every item is enabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position < mAdapter.getCount() && mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are registered on the wrapped adapter, so its data changes reach the grid.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }
    }
}
