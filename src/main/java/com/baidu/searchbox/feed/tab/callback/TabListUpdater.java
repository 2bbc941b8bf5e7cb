/*
 * Edits a list of feed models by position: inserting a batch, replacing one item with an optional
 * notify, or removing one.
 */
package com.baidu.searchbox.feed.tab.callback;

import com.baidu.searchbox.feed.model.FeedBaseModel;

import java.util.ArrayList;

public interface TabListUpdater {

    void insertItems(int position, int length, ArrayList<FeedBaseModel> itemData);

    boolean updateItem(int position, FeedBaseModel itemData, boolean notify);

    void removeAt(int position);
}
