/*
 * Wraps an ArrayList of feed models, keeping the caller's list itself rather than a copy.
 */
package com.baidu.searchbox.feed.event;

import com.baidu.searchbox.feed.model.FeedBaseModel;

import java.util.ArrayList;

public class ItemListHolder {
    public ArrayList<FeedBaseModel> items;

    public ItemListHolder(ArrayList<FeedBaseModel> items) {
        this.items = items;
    }
}
