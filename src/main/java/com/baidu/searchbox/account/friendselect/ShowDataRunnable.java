/*
 * Applies a loaded list on the UI thread. A null or empty list shows the empty view for the list
 * type; otherwise the rows are shown.
 */
package com.baidu.searchbox.account.friendselect;

import java.util.List;

public class ShowDataRunnable implements Runnable{
    public final DataListView listView;
    public final List items;

    public ShowDataRunnable(DataListView listView, List items) {
        this.listView = listView;
        this.items = items;
    }

    @Override
    public void run() {
        // A list type other than 0 or 1 leaves the current view unchanged.
        if (items == null || items.isEmpty()) {
            // list type 0: friends, 1: linkman
            if (DataListView.getListType(listView) == 0) {
                listView.showEmptyView(DataListView.EmptyType.FriendEmptyData);
            } else if (DataListView.getListType(listView) == 1) {
                listView.showEmptyView(DataListView.EmptyType.LinkManEmptyData);
            }
        } else {
            listView.showEmptyView(DataListView.EmptyType.emptyViewGone);
            // The empty view is hidden first, then the items are set and the section index is
            // rebuilt for the new rows.
            listView.mAdapter.setItems(items, true);
            listView.mListView.getWrappedList().refreshSections();
        }
    }
}
