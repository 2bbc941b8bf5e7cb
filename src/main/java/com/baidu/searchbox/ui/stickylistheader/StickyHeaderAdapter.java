package com.baidu.searchbox.ui.stickylistheader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * The adapter of a {@link StickyListHeadersListView}: items with the same header id lie next to
 * each other and are shown under one header view.
 */
public interface StickyHeaderAdapter extends ListAdapter {
    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
