package com.baidu.searchbox.feed.tab.callback;

import com.baidu.searchbox.feed.model.FeedItemData;

import java.util.ArrayList;

/**
 * Edits a tab's item list by position.
 */
public interface TabListUpdater {

    void insertItems(int position, int length, ArrayList<FeedItemData> itemData);

    boolean updateItem(int position, FeedItemData itemData, boolean notify);

    void removeAt(int position);
}
